/*
 * Holds a Rainbow private key as seed bytes plus 2-D and 3-D short tables, and converts it to and
 * from a byte array. The layout is chosen by the parameter set's version: a compressed key is just
 * two seed slices, which are expanded again through RainbowKeyComputation; an expanded key stores
 * every table in a fixed order. The public constructor parses bytes, the package constructor
 * copies arrays built elsewhere, and c() together with getEncoded() write bytes back. Decoding
 * order and the boolean layout flags must stay identical in the parser and in c(), or keys will
 * not survive a round trip.
 */
package org.bouncycastle.pqc.crypto.rainbow;

import org.bouncycastle.util.Arrays;

public class RainbowPrivateKeyParameters
    extends RainbowKeyParameters
{
    /**
     * Set only by the compressed parser, as the first getLen_pkseed() bytes of sk; null in every
     * other case.
     */
    private final byte[] E;
    /**
     * Leading seed bytes: getLen_skseed() bytes of sk in either layout, or a copy of vinegarSeed
     * from the package constructor.
     */
    final byte[] f;
    /**
     * Trailing bytes: the rest of sk after D in the expanded layout, taken from the regenerated
     * key in the compressed one, or pk from the package constructor.
     */
    private byte[] F;


    /**
     * The expanded layout reads and writes these four in the order h, q, t, s, which is not their
     * declaration order.
     */
    final short[][] h;
    final short[][] q;
    final short[][] s;
    final short[][] t;

    /**
     * Each table is read and written with its own boolean layout flag, listed at the load and
     * encode calls.
     */
    final short[][][] x;
    final short[][][] y;
    final short[][][] z;
    final short[][][] A;
    final short[][][] B;
    final short[][][] C;
    final short[][][] D;

    /**
     * Parses sk according to params' version; sk must have been produced with the same parameter
     * set, because every slice length and table size comes from params.
     */
    public RainbowPrivateKeyParameters(RainbowParameters params, byte[] sk)
    {
        super(true, params);

        // Only the version in params picks the layout; sk itself carries no marker that is checked
        // here.
        if (params.getVersion() == Version.COMPRESSED)
        {
            // The compressed encoding is exactly the first getLen_pkseed() bytes for E, followed by getLen_skseed() bytes
            // for f.
            this.E = Arrays.copyOfRange(sk, 0, params.getLen_pkseed());
            this.f = Arrays.copyOfRange(sk, params.getLen_pkseed(), params.getLen_pkseed() + params.getLen_skseed());

            // Rebuilds the full key from the two seeds and takes its tables by reference, while E
            // and f stay as the slices copied from sk.
            RainbowPrivateKeyParameters private_key = new RainbowKeyComputation(params, E, f).generatePrivateKey();
            this.F = private_key.F;

            this.h = private_key.h;
            this.q = private_key.q;
            this.s = private_key.s;
            this.t = private_key.t;

            this.x = private_key.x;
            this.y = private_key.y;
            this.z = private_key.z;
            this.A = private_key.A;
            this.B = private_key.B;
            this.C = private_key.C;
            this.D = private_key.D;

        }
        else
        {
            this.E = null;

            // pointer to current index of sk
            int ptr = 0;
            // ptr starts past the seed, so with getLen_skseed() equal to 32 the first table is
            // read from offset 32.
            this.f = Arrays.copyOfRange(sk, 0, params.getLen_skseed());
            ptr += f.length;


            // Tables are allocated at the sizes params gives; loadEncoded fills them in place and
            // returns how many bytes it consumed.
            this.h = new short[params.getO1()][params.getO2()];
            this.q = new short[params.getV1()][params.getO1()];
            this.t = new short[params.getV1()][params.getO2()];
            this.s = new short[params.getO1()][params.getO2()];

            this.x = new short[params.getO1()][params.getV1()][params.getV1()];
            this.y = new short[params.getO1()][params.getV1()][params.getO1()];
            this.z = new short[params.getO2()][params.getV1()][params.getV1()];
            this.A = new short[params.getO2()][params.getV1()][params.getO1()];
            this.B = new short[params.getO2()][params.getV1()][params.getO2()];
            this.C = new short[params.getO2()][params.getO1()][params.getO1()];
            this.D = new short[params.getO2()][params.getO1()][params.getO2()];

            // Adding each return value keeps ptr at the start of the next table, so this order
            // must match the order c() writes.
            ptr += RainbowUtil.loadEncoded(this.h, sk, ptr);
            ptr += RainbowUtil.loadEncoded(this.q, sk, ptr);
            ptr += RainbowUtil.loadEncoded(this.t, sk, ptr);
            ptr += RainbowUtil.loadEncoded(this.s, sk, ptr);

            // The boolean flag must match the one c() passes to getEncoded() for the same field, so each
            // field reads back in the layout it was written in.
            ptr += RainbowUtil.loadEncoded(this.x, sk, ptr, true);
            ptr += RainbowUtil.loadEncoded(this.y, sk, ptr, false);
            ptr += RainbowUtil.loadEncoded(this.z, sk, ptr, true);
            ptr += RainbowUtil.loadEncoded(this.A, sk, ptr, false);
            ptr += RainbowUtil.loadEncoded(this.B, sk, ptr, false);
            ptr += RainbowUtil.loadEncoded(this.C, sk, ptr, true);
            ptr += RainbowUtil.loadEncoded(this.D, sk, ptr, false);

            // Whatever follows D becomes F; if ptr lands exactly on sk.length, F is an empty
            // array.
            this.F = Arrays.copyOfRange(sk, ptr, sk.length);
        }
    }

    /**
     * Builds a key from tables computed elsewhere; each table and the seed are copied, while pk is
     * kept as the same array.
     */
    RainbowPrivateKeyParameters(RainbowParameters params, byte[] vinegarSeed, short[][] A1inv, short[][] L1_F2, short[][] b1, short[][] b2, short[][][] F1,
        short[][][] F2, short[][][] b1Tob2, short[][][] IF1, short[][][] IF2, short[][][] IL1_F2, short[][][] IFL1_fL2, byte[] pk)
    {
        super(true, params);

        this.E = null;

        this.F = pk;

        this.f = vinegarSeed.clone();

        this.h = RainbowUtil.cloneArray(A1inv);
        this.q = RainbowUtil.cloneArray(L1_F2);
        this.s = RainbowUtil.cloneArray(b1);
        this.t = RainbowUtil.cloneArray(b2);

        this.x = RainbowUtil.cloneArray(F1);
        this.y = RainbowUtil.cloneArray(F2);
        this.z = RainbowUtil.cloneArray(b1Tob2);
        this.A = RainbowUtil.cloneArray(IF1);
        this.B = RainbowUtil.cloneArray(IF2);
        this.C = RainbowUtil.cloneArray(IL1_F2);
        this.D = RainbowUtil.cloneArray(IFL1_fL2);
    }

    /**
     * Returns the encoding without F: E then f when compressed, otherwise f followed by each table
     * in load order with the matching flag.
     */
    public byte[] c()
    {
        if (this.getParameters().getVersion() == Version.COMPRESSED)
        {
            return Arrays.concatenate(E, f);
        }
        // Nesting runs innermost first, so f comes first and D last, matching the parser's read
        // order.
        return Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(
            f,
            RainbowUtil.getEncoded(h)),
            RainbowUtil.getEncoded(q)),
            RainbowUtil.getEncoded(t)),
            RainbowUtil.getEncoded(s)),
            RainbowUtil.getEncoded(x, true)),
            RainbowUtil.getEncoded(y, false)),
            RainbowUtil.getEncoded(z, true)),
            RainbowUtil.getEncoded(A, false)),
            RainbowUtil.getEncoded(B, false)),
            RainbowUtil.getEncoded(C, true)),
            RainbowUtil.getEncoded(D, false));
    }

    /**
     * Compressed keys encode the same as c(); expanded keys append F after c(), giving the exact
     * layout the public constructor parses.
     */
    public byte[] getEncoded()
    {
        if (this.getParameters().getVersion() == Version.COMPRESSED)
        {
            return Arrays.concatenate(E, f);
        }
        return Arrays.concatenate(c(), F);
    }
}
