/*
 * Holds a fixed table of small int constants and a set of int arrays, with no methods and no
 * behavior beyond setting them up. The constants are compile-time values from 0 to 61, and the
 * arrays are built once by the static initializer when the class is first initialized. Nothing in
 * the class ties a constant to an array, so a constant on its own says nothing about which array
 * it is used with. Every array lists distinct values in ascending order, and several arrays share
 * values or repeat another array's content.
 */
package com.google.android.material;

/**
 * Declared abstract with no explicit constructor, so it cannot be created with new; every member
 * is static, and the implicit constructor is only reachable from a subclass.
 */
public abstract class R$styleable
{
    /**
     * Each int field here is static final with a literal initializer, which makes it a constant
     * variable: the compiler copies its value into every class that reads it, and such a read
     * neither initializes this class nor runs its static block. A changed value therefore reaches
     * other classes only after they are recompiled as well.
     */
    public static final int A0 = 12;
    /**
     * Values repeat freely across constants: A1, D0, E2, U3, W5 and g5 all hold 15, and more than
     * thirty constants hold 0. A value alone cannot tell which constant produced it, and a switch
     * cannot list two equal constants as separate case labels, since Java rejects duplicate case
     * values.
     */
    public static final int A1 = 15;
    public static final int A2 = 11;
    public static final int A3 = 2;
    public static final int A5 = 9;
    public static final int A6 = 45;
    public static final int B0 = 13;
    public static final int B1 = 16;
    public static final int B2 = 12;
    public static final int B4 = 0;
    public static final int B5 = 10;
    public static final int B6 = 46;
    public static final int C0 = 14;
    public static final int C2 = 13;
    public static final int C4 = 1;
    public static final int C5 = 12;
    public static final int C6 = 47;
    public static final int D = 0;
    public static final int D0 = 15;
    public static final int D1 = 0;
    public static final int D2 = 14;
    public static final int D4 = 2;
    public static final int D5 = 14;
    public static final int D6 = 48;
    public static final int E = 1;
    public static final int E0 = 16;
    public static final int E1 = 1;
    public static final int E2 = 15;
    public static final int E4 = 3;
    public static final int E6 = 49;
    public static final int F = 2;
    public static final int F0 = 17;
    public static final int F2 = 16;
    public static final int F3 = 0;
    public static final int F4 = 4;
    public static final int F5 = 0;
    public static final int F6 = 50;
    public static final int G = 3;
    public static final int G0 = 18;
    /**
     * G2 holds 19 while F2 holds 16, so the uppercase names ending in 2 skip 17 and 18 at this
     * point before H2 carries on with 20.
     */
    public static final int G2 = 19;
    public static final int G3 = 1;
    public static final int G4 = 5;
    public static final int G6 = 51;
    public static final int H = 4;
    public static final int H0 = 19;
    public static final int H2 = 20;
    public static final int H3 = 2;
    public static final int H4 = 6;
    public static final int H5 = 0;
    /**
     * H6 jumps to 54 from G6 at 51, and the run then climbs by one through O6 at 61; no constant
     * in the class holds 52 or 53.
     */
    public static final int H6 = 54;
    public static final int I = 5;
    public static final int I0 = 20;
    public static final int I3 = 3;
    public static final int I4 = 7;
    public static final int I5 = 1;
    public static final int I6 = 55;
    public static final int J = 6;
    public static final int J0 = 21;
    public static final int J3 = 4;
    public static final int J5 = 2;
    public static final int J6 = 56;
    public static final int K0 = 22;
    public static final int K2 = 1;
    public static final int K3 = 5;
    public static final int K5 = 3;
    public static final int K6 = 57;
    public static final int L0 = 23;
    public static final int L1 = 1;
    public static final int L2 = 2;
    public static final int L3 = 6;
    public static final int L5 = 4;
    public static final int L6 = 58;
    public static final int M = 0;
    public static final int M0 = 24;
    public static final int M1 = 2;
    public static final int M2 = 3;
    public static final int M3 = 7;
    public static final int M5 = 5;
    public static final int M6 = 59;
    public static final int N = 1;
    public static final int N0 = 25;
    public static final int N1 = 3;
    public static final int N2 = 4;
    public static final int N3 = 8;
    public static final int N5 = 6;
    public static final int N6 = 60;
    public static final int O = 2;
    public static final int O0 = 26;
    public static final int O1 = 4;
    public static final int O2 = 5;
    public static final int O3 = 9;
    public static final int O4 = 0;
    public static final int O5 = 7;
    /**
     * O6 at 61 is the largest constant and none is negative. Reading position 61 needs an array of
     * at least 62 values, and among the arrays below only B and G5 are that long; G5 has exactly
     * 62, so 61 is its last valid index.
     */
    public static final int O6 = 61;
    public static final int P = 3;
    public static final int P0 = 27;
    public static final int P2 = 6;
    public static final int P3 = 10;
    public static final int P5 = 8;
    public static final int Q = 4;
    public static final int Q0 = 28;
    public static final int Q1 = 0;
    public static final int Q2 = 7;
    public static final int Q3 = 11;
    public static final int Q5 = 9;
    /**
     * Q6, R6 and S6 start again at 0, 1 and 2 instead of following O6, so the names ending in 6 do
     * not form one unbroken sequence.
     */
    public static final int Q6 = 0;
    public static final int R = 5;
    public static final int R0 = 29;
    public static final int R1 = 1;
    public static final int R2 = 8;
    public static final int R3 = 12;
    public static final int R4 = 0;
    public static final int R5 = 10;
    public static final int R6 = 1;
    public static final int S = 6;
    public static final int S0 = 30;
    public static final int S3 = 13;
    public static final int S4 = 1;
    public static final int S5 = 11;
    public static final int S6 = 2;
    public static final int T = 7;
    public static final int T0 = 31;
    public static final int T2 = 0;
    public static final int T3 = 14;
    public static final int T4 = 2;
    public static final int T5 = 12;
    public static final int U = 8;
    public static final int U0 = 32;
    public static final int U1 = 0;
    public static final int U2 = 1;
    public static final int U3 = 15;
    public static final int U4 = 3;
    public static final int U5 = 13;
    public static final int V = 9;
    public static final int V0 = 33;
    public static final int V2 = 2;
    public static final int V3 = 16;
    public static final int V4 = 4;
    public static final int V5 = 14;
    public static final int W = 10;
    public static final int W0 = 34;
    public static final int W1 = 0;
    public static final int W2 = 3;
    public static final int W3 = 17;
    public static final int W4 = 5;
    public static final int W5 = 15;
    public static final int X = 11;
    public static final int X0 = 35;
    public static final int X1 = 1;
    public static final int X2 = 4;
    public static final int X3 = 18;
    public static final int X4 = 6;
    public static final int X5 = 16;
    public static final int Y0 = 36;
    public static final int Y2 = 5;
    public static final int Y3 = 19;
    public static final int Y4 = 7;
    public static final int Y5 = 17;
    public static final int Z = 0;
    /**
     * Z0 holds 38, not 37: a0 through k0 run from 1 to 11, A0 through Y0 from 12 to 36, and a1 and
     * b1 continue at 39 and 40, so 37 is skipped in this chain.
     */
    public static final int Z0 = 38;
    public static final int Z2 = 6;
    public static final int Z3 = 20;
    public static final int Z4 = 8;
    public static final int Z5 = 18;
    public static final int a0 = 1;
    public static final int a1 = 39;
    public static final int a3 = 7;
    public static final int a5 = 9;
    /**
     * The lowercase names ending in 6 step by one from a6 at 19 to z6 at 44, and A6 continues the
     * chain at 45.
     */
    public static final int a6 = 19;
    public static final int b0 = 2;
    public static final int b1 = 40;
    public static final int b2 = 0;
    public static final int b3 = 8;
    public static final int b5 = 10;
    public static final int b6 = 20;
    public static final int c0 = 3;
    public static final int c2 = 1;
    public static final int c3 = 9;
    public static final int c5 = 11;
    public static final int c6 = 21;
    public static final int d0 = 4;
    public static final int d1 = 0;
    public static final int d2 = 2;
    public static final int d5 = 12;
    public static final int d6 = 22;
    public static final int e0 = 5;
    public static final int e1 = 1;
    public static final int e3 = 0;
    public static final int e5 = 13;
    public static final int e6 = 23;
    public static final int f0 = 6;
    public static final int f1 = 2;
    public static final int f3 = 1;
    public static final int f5 = 14;
    public static final int f6 = 24;
    public static final int g0 = 7;
    public static final int g1 = 3;
    public static final int g3 = 2;
    public static final int g4 = 0;
    public static final int g5 = 15;
    public static final int g6 = 25;
    public static final int h0 = 8;
    public static final int h1 = 4;
    public static final int h3 = 3;
    public static final int h5 = 16;
    public static final int h6 = 26;
    public static final int i0 = 9;
    public static final int i1 = 5;
    public static final int i3 = 4;
    public static final int i4 = 0;
    public static final int i5 = 17;
    public static final int i6 = 27;
    public static final int j0 = 10;
    public static final int j1 = 6;
    public static final int j3 = 8;
    public static final int j5 = 18;
    public static final int j6 = 28;
    public static final int k0 = 11;
    public static final int k3 = 9;
    public static final int k5 = 19;
    public static final int k6 = 29;
    public static final int l = 0;
    public static final int l1 = 0;
    public static final int l4 = 0;
    public static final int l5 = 20;
    public static final int l6 = 30;
    public static final int m = 1;
    public static final int m1 = 1;
    public static final int m3 = 0;
    public static final int m4 = 1;
    public static final int m5 = 21;
    public static final int m6 = 31;
    public static final int n = 2;
    public static final int n0 = 3;
    public static final int n1 = 2;
    public static final int n2 = 0;
    public static final int n3 = 1;
    public static final int n4 = 2;
    public static final int n5 = 22;
    public static final int n6 = 32;
    public static final int o = 3;
    public static final int o1 = 3;
    public static final int o4 = 3;
    public static final int o5 = 23;
    public static final int o6 = 33;
    public static final int p = 4;
    public static final int p0 = 0;
    public static final int p1 = 4;
    public static final int p2 = 0;
    public static final int p3 = 0;
    public static final int p4 = 4;
    public static final int p5 = 24;
    public static final int p6 = 34;
    public static final int q = 5;
    public static final int q0 = 2;
    public static final int q1 = 5;
    public static final int q2 = 1;
    public static final int q3 = 1;
    public static final int q4 = 5;
    public static final int q6 = 35;
    public static final int r = 6;
    public static final int r0 = 3;
    public static final int r1 = 6;
    public static final int r2 = 2;
    public static final int r4 = 6;
    public static final int r5 = 0;
    public static final int r6 = 36;
    public static final int s = 7;
    public static final int s0 = 4;
    public static final int s1 = 7;
    public static final int s2 = 3;
    public static final int s3 = 0;
    public static final int s4 = 7;
    public static final int s5 = 1;
    public static final int s6 = 37;
    public static final int t0 = 5;
    public static final int t1 = 8;
    public static final int t2 = 4;
    public static final int t3 = 1;
    public static final int t4 = 8;
    public static final int t5 = 2;
    public static final int t6 = 38;
    public static final int u0 = 6;
    public static final int u1 = 9;
    public static final int u2 = 5;
    public static final int u4 = 9;
    public static final int u5 = 3;
    public static final int u6 = 39;
    public static final int v = 0;
    public static final int v0 = 7;
    public static final int v1 = 10;
    public static final int v2 = 6;
    public static final int v3 = 0;
    public static final int v5 = 4;
    public static final int v6 = 40;
    public static final int w = 1;
    public static final int w0 = 8;
    public static final int w1 = 11;
    public static final int w2 = 7;
    public static final int w3 = 1;
    public static final int w4 = 2;
    public static final int w5 = 5;
    public static final int w6 = 41;
    public static final int x0 = 9;
    public static final int x1 = 12;
    public static final int x2 = 8;
    public static final int x4 = 3;
    public static final int x5 = 6;
    public static final int x6 = 42;
    public static final int y0 = 10;
    public static final int y1 = 13;
    public static final int y2 = 9;
    public static final int y3 = 0;
    public static final int y5 = 7;
    public static final int y6 = 43;
    public static final int z0 = 11;
    public static final int z1 = 14;
    public static final int z2 = 10;
    public static final int z3 = 1;
    public static final int z5 = 8;
    public static final int z6 = 44;
    /**
     * Each array field is final, which fixes the reference but not the elements: a write into one
     * of these arrays changes it for every reader in the process, because each field holds one
     * shared instance made once in the static block.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] t;
    public static final int[] u;
    public static final int[] x;
    public static final int[] y;
    public static final int[] z;
    public static final int[] A;
    public static final int[] B;
    public static final int[] C;
    public static final int[] K;
    public static final int[] L;
    public static final int[] Y;
    public static final int[] l0;
    public static final int[] m0;
    public static final int[] o0;
    public static final int[] c1;
    public static final int[] k1;
    public static final int[] C1;
    public static final int[] F1;
    public static final int[] G1;
    public static final int[] H1;
    public static final int[] I1;
    public static final int[] J1;
    public static final int[] K1;
    public static final int[] P1;
    public static final int[] S1;
    public static final int[] T1;
    public static final int[] V1;
    public static final int[] Y1;
    public static final int[] Z1;
    public static final int[] a2;
    public static final int[] e2;
    public static final int[] f2;
    public static final int[] g2;
    public static final int[] h2;
    public static final int[] i2;
    public static final int[] j2;
    public static final int[] k2;
    public static final int[] l2;
    public static final int[] m2;
    public static final int[] o2;
    public static final int[] I2;
    public static final int[] J2;
    public static final int[] S2;
    public static final int[] d3;
    public static final int[] l3;
    public static final int[] o3;
    public static final int[] r3;
    public static final int[] u3;
    public static final int[] x3;
    public static final int[] B3;
    public static final int[] C3;
    public static final int[] D3;
    public static final int[] E3;
    public static final int[] a4;
    public static final int[] b4;
    public static final int[] c4;
    public static final int[] d4;
    public static final int[] e4;
    public static final int[] f4;
    public static final int[] h4;
    public static final int[] j4;
    public static final int[] k4;
    public static final int[] v4;
    public static final int[] y4;
    public static final int[] z4;
    public static final int[] A4;
    public static final int[] J4;
    public static final int[] K4;
    public static final int[] L4;
    public static final int[] M4;
    public static final int[] N4;
    public static final int[] P4;
    public static final int[] Q4;
    public static final int[] q5;
    public static final int[] E5;
    public static final int[] G5;
    public static final int[] P6;
    public static final int[] T6;
    public static final int[] U6;
    public static final int[] V6;
    public static final int[] W6;
    public static final int[] X6;
    public static final int[] Y6;

    static {
        // The static block runs once, on the first active use of the class such as the first read
        // of an array field; the JVM makes other threads wait until it completes, so no reader
        // sees an array field still null. Positions are what an index selects: a has 29 values, so
        // indices 0 to 28 are valid, and inserting a value would move every later value up one
        // place.
        a = new int[] { 2130968639, 2130968646, 2130968647, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968837, 2130968853, 2130968854, 2130968879, 2130968963, 2130968969, 2130968975, 2130968976, 2130968979, 2130968991, 2130969007, 2130969122, 2130969178, 2130969243, 2130969251, 2130969252, 2130969367, 2130969370, 2130969456, 2130969466 };
        // Only index 0 is valid here; index 1 throws ArrayIndexOutOfBoundsException. The same
        // value also opens both I1 and i2 at index 0.
        b = new int[] { 16842931 };
        // The one value here is also the first value of m0 but sits at index 3 in U6, so a value's
        // position depends on the array it is read from.
        c = new int[] { 16843071 };
        // Holds no values: its length is 0, a loop over it runs zero times, and any index, even 0,
        // throws ArrayIndexOutOfBoundsException.
        d = new int[0];
        // Shares values with a at different positions: 2130968963 is at index 13 in a but index 3
        // here, and 2130969466 is at index 28 in a but index 5 here; only the first two values
        // line up, at 0 and 1 in both.
        e = new int[] { 2130968639, 2130968646, 2130968759, 2130968963, 2130969370, 2130969466 };
        // Two values, so only indices 0 and 1 are valid.
        f = new int[] { 2130968899, 2130968992 };
        g = new int[] { 16842994, 2130968694, 2130968695, 2130969110, 2130969111, 2130969175, 2130969331, 2130969333 };
        // h and K4 hold the same six values in the same order but are separate objects: h == K4 is
        // false while Arrays.equals(h, K4) is true, and a write to one leaves the other unchanged.
        h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        // The second value here, at index 1, is the first value of j at index 0 and the only value
        // of L4.
        i = new int[] { 16842960, 16843161 };
        j = new int[] { 16843161, 16843849, 16843850, 16843851 };
        k = new int[] { 16842964, 16843919, 16844096, 2130968879, 2130968900, 2130969101, 2130969102, 2130969361 };
        t = new int[] { 2130969355, 2130969356, 2130969358, 2130969359 };
        u = new int[] { 2130969099, 2130969100 };
        x = new int[] { 16843033, 2130969346, 2130969454, 2130969455 };
        y = new int[] { 16843074, 2130969451, 2130969452, 2130969453 };
        z = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // The four values of q5 from 2130968944 on also occur in A in the same order, but A has
        // 2130969031 and 2130969104 between them, so matching positions differ by up to two.
        A = new int[] { 16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968862, 2130968863, 2130968864, 2130968865, 2130968867, 2130968868, 2130968869, 2130968870, 2130968882, 2130968922, 2130968944, 2130968953, 2130969031, 2130969104, 2130969409, 2130969437 };
        // The longest array in the class. Its run from 2130968576 to 2130968588 fills indices 2 to
        // 14 with no gap, but 2130968589 is absent, so 2130968590 sits at index 15 straight after
        // 2130968588.
        B = new int[] { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968632, 2130968669, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968697, 2130968698, 2130968721, 2130968728, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968778, 2130968779, 2130968787, 2130968809, 2130968850, 2130968851, 2130968852, 2130968855, 2130968857, 2130968872, 2130968873, 2130968875, 2130968876, 2130968878, 2130968975, 2130968990, 2130969106, 2130969107, 2130969108, 2130969109, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969201, 2130969202, 2130969203, 2130969242, 2130969244, 2130969256, 2130969258, 2130969259, 2130969260, 2130969295, 2130969296, 2130969297, 2130969298, 2130969343, 2130969344, 2130969377, 2130969420, 2130969422, 2130969423, 2130969424, 2130969426, 2130969427, 2130969428, 2130969429, 2130969432, 2130969433, 2130969468, 2130969469, 2130969470, 2130969471, 2130969505, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523 };
        C = new int[] { 2130968640, 2130968650, 2130968652, 2130968977, 2130969149, 2130969182, 2130969504 };
        K = new int[] { 2130968648, 2130968879, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968970, 2130969195, 2130969197, 2130969198 };
        L = new int[] { 2130968648, 2130968879, 2130968999, 2130969002, 2130969004, 2130969005, 2130969008, 2130969020, 2130969021, 2130969022, 2130969030, 2130969156 };
        // 2130968648 sits at index 1 here, as in S1 and W6, but at index 0 in K and L and index 4
        // in A4; a position found in one array cannot be reused for another.
        Y = new int[] { 16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130968958, 2130969300, 2130969303 };
        l0 = new int[] { 2130968618 };
        // Starts with the single value of c, followed by the next larger value 16843072 at index
        // 1.
        m0 = new int[] { 16843071, 16843072, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806 };
        o0 = new int[] { 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968724, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968744, 2130968745, 2130968746, 2130968748, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968891, 2130968968, 2130968980, 2130968984, 2130969267, 2130969300, 2130969303, 2130969328, 2130969434, 2130969438 };
        c1 = new int[] { 2130968723, 2130968740, 2130968741, 2130968742, 2130969299, 2130969334, 2130969335 };
        k1 = new int[] { 2130968762, 2130968763, 2130968807, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969152, 2130969290, 2130969292, 2130969362, 2130969456, 2130969457, 2130969467 };
        C1 = new int[] { 2130969043, 2130969044 };
        F1 = new int[] { 16843173, 16843551, 16844359, 2130968619, 2130969025 };
        G1 = new int[] { 16843015, 2130968692, 2130968700, 2130968701 };
        H1 = new int[] { 2130969024, 2130969360 };
        I1 = new int[] { 16842931, 2130969040, 2130969041, 2130969042, 2130969087, 2130969096, 2130969097 };
        J1 = new int[] { 2130968629, 2130968630, 2130968653, 2130968764, 2130968866, 2130968957, 2130969342, 2130969441 };
        K1 = new int[] { 2130968879, 2130968908, 2130968968, 2130969328, 2130969332 };
        // T1 holds only this array's first value, so T1 matches P1 at index 0 and has no index 1.
        P1 = new int[] { 2130968657, 2130968658 };
        S1 = new int[] { 16842766, 2130968648, 2130968649, 2130968668, 2130968879, 2130968891, 2130968915, 2130968916, 2130968968, 2130968978, 2130969151, 2130969249, 2130969267, 2130969300, 2130969303, 2130969328, 2130969500 };
        T1 = new int[] { 2130968657 };
        V1 = new int[] { 2130969016, 2130969105 };
        Y1 = new int[] { 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951 };
        Z1 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968943, 2130968952, 2130968953, 2130968954, 2130969491 };
        a2 = new int[] { 16843017, 16843264, 2130968955 };
        e2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        f2 = new int[] { 16843173, 16844052 };
        // These three values are the last three of K, where they sit at indices 8, 9 and 10
        // instead of 0, 1 and 2.
        g2 = new int[] { 2130969195, 2130969197, 2130969198 };
        h2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968854, 2130968856, 2130969155, 2130969327 };
        i2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        j2 = new int[] { 16843436, 16843437 };
        k2 = new int[] { 2130968641, 2130968642, 2130968643, 2130968644 };
        l2 = new int[] { 2130969126, 2130969127, 2130969128, 2130969129, 2130969130 };
        m2 = new int[] { 16843296 };
        // Ends with the same four values v4 holds, so v4's indices 0 to 3 match indices 17 to 20
        // here.
        o2 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968816, 2130968879, 2130968979, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130969267, 2130969300, 2130969303, 2130969363, 2130969364 };
        // The last two values here sit at indices 4 and 6 in c1, while its first value 2130968722
        // does not occur in c1.
        I2 = new int[] { 2130968722, 2130969299, 2130969335 };
        J2 = new int[] { 16843277, 2130968840, 2130968841, 2130968842, 2130968843, 2130969257, 2130969524, 2130969525, 2130969526 };
        S2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969000, 2130969009, 2130969010, 2130969017, 2130969018, 2130969022 };
        d3 = new int[] { 16843237, 2130968712, 2130968724, 2130968726, 2130969267, 2130969300, 2130969303, 2130969357, 2130969363, 2130969364 };
        // l3 and o3 hold identical contents as two distinct arrays, and N4 holds only their second
        // value, so 2130969501 is at index 1 here and index 0 in N4.
        l3 = new int[] { 2130968700, 2130969501 };
        o3 = new int[] { 2130968700, 2130969501 };
        // This pair appears as two adjacent values in Y, o0, S1, o2, d3, v4 and G5, always with
        // 2130969300 directly before 2130969303.
        r3 = new int[] { 2130969300, 2130969303 };
        u3 = new int[] { 16844159, 2130969104 };
        // Equals u3 with 16842804 put in front, so every value of u3 moves up one place here:
        // 2130969104 is at index 1 in u3 and index 2 in x3.
        x3 = new int[] { 16842804, 16844159, 2130969104 };
        // Not contained in C3: C3 holds the first five values but has 16843233 where this array
        // has 16843232.
        B3 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        C3 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968620, 2130968795, 2130968985, 2130968986, 2130969183, 2130969326, 2130969473 };
        D3 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969248, 2130969365 };
        E3 = new int[] { 16842964, 16842973, 16843039, 2130968879, 2130968962, 2130968999, 2130969001, 2130969003, 2130969004, 2130969005, 2130969006, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969019, 2130969022, 2130969156 };
        a4 = new int[] { 16843126, 16843465, 2130969192 };
        b4 = new int[] { 2130969354 };
        c4 = new int[] { 2130969503 };
        d4 = new int[] { 2130969194, 2130969200 };
        e4 = new int[] { 16842948, 16842987, 16842993, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130969039, 2130969266, 2130969341, 2130969347 };
        f4 = new int[] { 2130968995 };
        h4 = new int[] { 2130968664 };
        j4 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968752, 2130968788, 2130968845, 2130968959, 2130968987, 2130969036, 2130969253, 2130969254, 2130969293, 2130969294, 2130969366, 2130969374, 2130969507 };
        k4 = new int[] { 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821 };
        v4 = new int[] { 2130969300, 2130969303, 2130969363, 2130969364 };
        y4 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130968960, 2130968961, 2130969027, 2130969028, 2130969442, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969478, 2130969479, 2130969480, 2130969481 };
        z4 = new int[] { 2130969338, 2130969339, 2130969340 };
        A4 = new int[] { 16843039, 2130968610, 2130968625, 2130968645, 2130968648, 2130968649, 2130968879, 2130969147 };
        J4 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969243 };
        K4 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        L4 = new int[] { 16843161 };
        M4 = new int[] { 16843044, 16843045, 16843074, 2130969330, 2130969345, 2130969375, 2130969376, 2130969378, 2130969445, 2130969446, 2130969447, 2130969477, 2130969482, 2130969483 };
        N4 = new int[] { 2130969501 };
        P4 = new int[] { 16842754, 16842994, 16843087 };
        // Runs without a gap from 2130969379 at index 0 to 2130969400 at index 21, so in that
        // range index equals value minus 2130969379; 2130969401 is absent, so 2130969402 sits at
        // index 22, one below that rule.
        Q4 = new int[] { 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969402, 2130969403, 2130969404 };
        q5 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968944, 2130968953, 2130969409, 2130969437 };
        E5 = new int[] { 2130969435 };
        // Holds 62 values, indices 0 to 61; 2130969300 and 2130969303 sit next to each other at
        // indices 52 and 53.
        G5 = new int[] { 16842766, 16842906, 16843088, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968964, 2130968965, 2130968966, 2130968967, 2130968971, 2130968972, 2130968973, 2130968974, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969237, 2130969238, 2130969239, 2130969245, 2130969246, 2130969247, 2130969300, 2130969303, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969371, 2130969372, 2130969373 };
        P6 = new int[] { 16842804, 2130968889, 2130968890 };
        // The six values from 2130968796 to 2130968801 sit at indices 5 to 10 here and at indices
        // 3 to 8 in a.
        T6 = new int[] { 16842927, 16843072, 2130968693, 2130968760, 2130968761, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130969122, 2130969123, 2130969148, 2130969156, 2130969176, 2130969177, 2130969243, 2130969367, 2130969368, 2130969369, 2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465 };
        U6 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648 };
        V6 = new int[] { 16842752, 16842970, 2130969196, 2130969199, 2130969439 };
        W6 = new int[] { 16842964, 2130968648, 2130968649 };
        // This value is also index 1 of h2 and index 0 of e4.
        X6 = new int[] { 16842948 };
        // Its first value also occurs at index 0 in i, index 1 in B3 and index 2 in C3; 16842994
        // and 16842995 follow at indices 1 and 2.
        Y6 = new int[] { 16842960, 16842994, 16842995 };
    }
}
