/*
 * Decrypts a stream of 8-byte blocks as it is read, using a round function over two 32-bit halves
 * keyed from two ints, and chains each block with the previous ciphertext block when keyIndex is
 * 3. Every read goes through fillBuffer, which pulls one full ciphertext block from the buffered
 * source and decrypts it in place into block. It then reads one byte ahead, so the last block can
 * be shortened by the pad count in its final byte. read, available and skip serve bytes from block
 * using blockPos and blockLength.
 */
package com.fennevio.ia.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends FilterInputStream {
    private static final short DELTA = ((short) ((int) ((Math.sqrt(5.0d) - 1.0d) * Math.pow(2.0d, 15.0d))));
    private int blockLength = 8;
    /**
     * Starting at 8, a full block, makes the first fillBuffer call load a block.
     */
    private int blockPos = 8;
    /**
     * Integer.MAX_VALUE marks that the look-ahead byte has not been read yet; after that it holds
     * the next source byte, or -1 at end of stream.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int rekeyCounter = 1;
    private final int rekeyLimit;
    private final int rekeyPeriod;
    private int rounds;
    /**
     * Copy of the current ciphertext, kept because decryption overwrites block in place and
     * chaining needs it for the next block.
     */
    private byte[] savedChainBlock;
    private byte[] block;
    private byte[] chainBlock;
    private int mode;
    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;

    private DecryptingInputStream(InputStream inputStream, int[] keys, int mode, byte[] iv, int rounds, int keyIndex, byte v) throws IOException {
        // Buffering keeps the single-byte look-ahead reads in fillBuffer from each reaching the
        // underlying stream.
        super(new BufferedInputStream(inputStream, 4096));
        this.savedChainBlock = new byte[8];
        this.block = new byte[8];
        this.chainBlock = new byte[8];
        // Clamps rounds to 5..16, so 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        // The stored mode comes from keyIndex and the IV is copied only when it is 3; the mode
        // argument instead chooses the key schedule below.
        this.mode = keyIndex;
        if (keyIndex == 3) {
            System.arraycopy(iv, 0, this.chainBlock, 0, 8);
        }
        // keys[0] becomes the high 32 bits of d and keys[1] the low; masking with 0xFFFFFFFF stops
        // a negative int's sign extension from overwriting the high half.
        long d = ((long) keys[0]) & 4294967295L;
        d <<= 32;
        d |= ((long) keys[1]) & 4294967295L;
        // Schedule 0 takes keyA from the low half and keyC from the high half, and derives keyB
        // and keyD from d shifted right by 3 with DELTA; any other value mixes the mode number
        // into keyB and keyC.
        if (mode == 0) {
            this.keyA = (int) d;
            long shifted = d >> 3;
            this.keyB = (int) ((((long) DELTA) * shifted) >> 32);
            this.keyC = (int) (d >> 32);
            this.keyD = (int) (((long) DELTA) + shifted);
        } else {
            this.keyA = (int) d;
            this.keyB = mode * this.keyA;
            this.keyC = mode ^ this.keyA;
            this.keyD = (int) (d >> 32);
        }
        this.rekeyPeriod = 100;
        this.rekeyLimit = 100;
    }

    public DecryptingInputStream(InputStream inputStream, int[] keys, int mode, byte[] iv, int rounds, int keyIndex) throws IOException {
        this(inputStream, keys, mode, iv, rounds, keyIndex, (byte) 0);
    }

    @Override
    public int read() throws IOException {
        this.fillBuffer();
        // Returns -1 once the final block's bytes are used up; & 255 maps the signed byte to
        // 0..255.
        return this.blockPos >= this.blockLength ? -1 : this.block[this.blockPos++] & 255;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Refills before each byte; at end of stream it returns the count copied so far, e.g.
        // offset 2 and length 10 stopping at i 7 gives 5, or -1 if nothing was copied.
        int end = offset + length;
        for (int i = offset; i < end; ++i) {
            this.fillBuffer();
            if (this.blockPos >= this.blockLength) {
                if (i == offset) return -1;
                return length - (end - i);
            }
            buffer[i] = this.block[this.blockPos++];
        }
        return length;
    }

    private void decryptBlock() {
        if (this.mode == 3) {
            System.arraycopy(this.block, 0, this.savedChainBlock, 0, this.block.length);
        }
        // Packs the bytes big-endian into two ints, masking each byte so its sign extension does
        // not spill into the higher bytes.
        int value1 = this.block[0];
        value1 <<= 24;
        value1 &= -16777216;
        value1 += (this.block[1] << 16) & 16711680;
        value1 += (this.block[2] << 8) & '\uff00';
        value1 += this.block[3] & 255;
        int value2 = this.block[4];
        value2 <<= 24;
        value2 &= -16777216;
        value2 += (this.block[5] << 16) & 16711680;
        value2 += (this.block[6] << 8) & '\uff00';
        value2 += this.block[7] & 255;
        // undo the cipher rounds, last round first
        for (int round = 0; round < this.rounds; ++round) {
            // Pass round uses multiplier rounds minus round, so the first pass undoes the largest
            // multiple of DELTA, and value2 is undone before value1.
            value2 -= ((value1 << 4) + this.keyC) ^ (value1 + (this.rounds - round) * DELTA) ^ ((value1 >>> 5) + this.keyD);
            value1 -= ((value2 << 4) + this.keyA) ^ (value2 + (this.rounds - round) * DELTA) ^ ((value2 >>> 5) + this.keyB);
        }
        this.block[0] = (byte) (value1 >> 24);
        this.block[1] = (byte) (value1 >> 16);
        this.block[2] = (byte) (value1 >> 8);
        this.block[3] = (byte) value1;
        this.block[4] = (byte) (value2 >> 24);
        this.block[5] = (byte) (value2 >> 16);
        this.block[6] = (byte) (value2 >> 8);
        this.block[7] = (byte) value2;
        if (this.mode == 3) {
            // chained mode: xor with the previous ciphertext block
            for (int i = 0; i < 8; ++i) {
                this.block[i] = (byte) (this.block[i] ^ this.chainBlock[i]);
            }

            // The saved ciphertext becomes the chaining value for the next block.
            System.arraycopy(this.savedChainBlock, 0, this.chainBlock, 0, this.savedChainBlock.length);
        }

    }

    private int fillBuffer() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            // The first call primes the look-ahead byte.
            this.nextByte = this.in.read();
        }

        // A block loads only when the current one is fully consumed; a short final block leaves
        // blockPos below 8, so later calls keep reporting end of stream.
        if (this.blockPos == 8) {
            this.block[0] = (byte) this.nextByte;
            // A block must start with a real byte, so end of stream here throws.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int offset = 1;
            // Source reads may return fewer bytes than asked, so this loops until 8 are gathered
            // or the source stops; fewer than 8 means truncated input.
            do {
                int size = this.in.read(this.block, offset, 8 - offset);
                if (size <= 0) {
                    break;
                }

                offset += size;
            } while (offset < 8);

            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            if (this.rekeyPeriod == this.rekeyLimit) {
                this.decryptBlock();
            } else {
                if (this.rekeyCounter <= this.rekeyPeriod) {
                    this.decryptBlock();
                }

                if (this.rekeyCounter < this.rekeyLimit) {
                    ++this.rekeyCounter;
                } else {
                    this.rekeyCounter = 1;
                }
            }

            // one byte of look-ahead tells whether this is the last, padded block
            this.nextByte = this.in.read();
            this.blockPos = 0;
            // On the last block its final decrypted byte is the pad count: a value of 3 leaves 5
            // readable bytes.
            this.blockLength = this.nextByte >= 0 ? 8 : 8 - (this.block[7] & 255);
        }

        return this.blockLength;
    }

    @Override
    public int available() throws IOException {
        this.fillBuffer();
        // Counts only the bytes left in the current decrypted block, not the rest of the stream.
        return this.blockLength - this.blockPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading byte by byte through decryption, so it returns fewer than n at end of
        // stream and 0 when n is not positive.
        long skip;
        for (skip = 0L; skip < n && this.read() != -1; ++skip) {
        }

        return skip;
    }
}
