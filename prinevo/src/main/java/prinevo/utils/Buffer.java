package prinevo.utils;

import prinevo.prng.prng;

public final class Buffer {
    private byte[] buffer;
    /**
     * iIndx is both the count of bytes held and the next write position; iSize is the array
     * capacity, and iIndx stays at or below it.
     */
    private int iIndx;
    private int iSize;
    private byte[] bFusser;
    private static final int BUFFER_DEFAULT_SIZE = 64;

    public Buffer() throws Exception {
        this(BUFFER_DEFAULT_SIZE);
    }

    public Buffer(int init_size) throws Exception {
        if (init_size < 1)
            throw new BufferException("Constructor init size < 1");

        this.buffer = new byte[init_size];
        this.iIndx = 0;
        this.iSize = init_size;
        if (Obfuscator.isObfuscatorOn())
            this.bFusser = prng.weakrand.nextBytes(init_size);
    }

    /**
     * The copied array fills the buffer exactly, so iIndx equals iSize and the next append grows
     * it.
     */
    public Buffer(byte[] insurgent) throws Exception {
        Assert.isNotNull(insurgent);

        int len = insurgent.length;
        if (len < 1)
            throw new BufferException("Constructor init size < 1");

        this.buffer = new byte[len];
        this.iIndx = 0;
        this.iSize = len;
        System.arraycopy(insurgent, 0, this.buffer, this.iIndx, len);
        if (Obfuscator.isObfuscatorOn()) {
            this.bFusser = prng.weakrand.nextBytes(insurgent.length);
            Obfuscator.Obfuscate(this.buffer, this.bFusser);
        }
        this.iIndx += len;
    }

    public Buffer(String insurgent) throws Exception {
        Assert.isNotNull(insurgent);

        int len = insurgent.length();
        if (len < 1)
            throw new BufferException("Constructor init size < 1");

        this.buffer = Utils.toBytes(insurgent);
        if (Obfuscator.isObfuscatorOn()) {
            this.bFusser = prng.weakrand.nextBytes(len);
            Obfuscator.Obfuscate(this.buffer, this.bFusser);
        }
        this.iIndx = 0;
        this.iSize = len;
        this.iIndx += len;
    }

    public void addToBuf(byte b) throws Exception {
        byte[] tmp_buf;
        // Growth makes the capacity twice the old one plus one, so 64 becomes 129 and a single
        // byte always fits.
        if ((this.iIndx + 1) > this.iSize) {
            tmp_buf = new byte[(this.iSize + this.iSize + 1)];
            this.iSize += (1 + this.iSize);
            System.arraycopy(this.buffer, 0, tmp_buf, 0, this.iIndx);
            this.buffer = tmp_buf;
        }
        // The byte's index goes to the mask call, so a stored byte's masked form depends on its
        // position.
        this.buffer[this.iIndx] = Obfuscator.Obfuscate(b, this.iIndx, this.bFusser);
        this.iIndx++;
    }

    public void addToBuf(byte[] insurgent, int offset, int len) throws Exception {
        Assert.isNotNull(insurgent);

        if (((offset + len) > insurgent.length) || (len < 0))
            throw new BufferException("AddToBuf : bad offset/len");

        byte[] tmp_buf;

        // The new capacity is twice the old plus len, which always fits because iIndx is at most
        // iSize; with iSize 64, iIndx 60 and len 10 it becomes 138.
        if ((this.iIndx + len) > this.iSize) {
            tmp_buf = new byte[(this.iSize + len) + this.iSize];
            this.iSize += (len + this.iSize);
            System.arraycopy(this.buffer, 0, tmp_buf, 0, this.iIndx);
            this.buffer = tmp_buf;
        }
        System.arraycopy(insurgent, offset, this.buffer, this.iIndx, len);

        if (Obfuscator.isObfuscatorOn())
            Obfuscator.Obfuscate(this.buffer, this.iIndx, len, this.bFusser);
        this.iIndx += len;
    }

    public void addToBuf(byte[] entry) throws Exception {
        addToBuf(entry, 0, entry.length);
    }

    public int size() {
        return this.iIndx;
    }

    public boolean isFull() {
        if (this.iIndx != this.iSize) return false;
        return true;
    }

    /**
     * Copies every held byte out, unmasked, and then empties the buffer; if output is shorter than
     * size(), Assert throws.
     */
    public int flushBuf(byte[] output) throws Exception {
        Assert.condition(output.length >= this.iIndx);
        System.arraycopy(this.buffer, 0, output, 0, this.iIndx);

        if (Obfuscator.isObfuscatorOn())
            Obfuscator.UnObfuscate(output, 0, this.iIndx, this.bFusser);
        int rv = this.iIndx;
        this.iIndx = 0;
        return rv;
    }

    /**
     * Emits all but the last hold bytes and keeps those at the front. With 10 held and hold 3, out
     * gets bytes 0 to 6, bytes 7 to 9 move to 0 to 2, and the method returns 3. If hold is at
     * least the held count, nothing moves and it returns 0.
     */
    public int flushBuf(byte[] out, int hold) throws Exception {
        if (hold < 0)
            throw new BufferException("flushbuf, hold < 0");

        int len = (iIndx - hold);
        Assert.condition(out.length >= len);
        if (len > 0) {
            System.arraycopy(this.buffer, 0, out, 0, len);
            if (Obfuscator.isObfuscatorOn())
                Obfuscator.UnObfuscate(out, 0, len, this.bFusser);
            // The kept bytes are unmasked before the shift and the buffer is masked again after
            // it, because the mask is tied to each byte's index.
            if (Obfuscator.isObfuscatorOn())
                Obfuscator.UnObfuscate(this.buffer, len, iIndx - len, this.bFusser);
            System.arraycopy(this.buffer, len, this.buffer, 0, iIndx - len);
            if (Obfuscator.isObfuscatorOn())
                Obfuscator.Obfuscate(this.buffer, bFusser);
            this.iIndx -= len;
            return iIndx;
        }
        return 0;
    }

    public int getBuf(byte[] buf) throws Exception {
        Assert.condition(buf.length >= iIndx);
        System.arraycopy(this.buffer, 0, buf, 0, iIndx);
        if (Obfuscator.isObfuscatorOn())
            Obfuscator.UnObfuscate(buf, bFusser);
        return iIndx;
    }

    public byte[] getBuf() throws Exception {
        byte[] rv;
        if (Obfuscator.isObfuscatorOn())
            Obfuscator.UnObfuscate(this.buffer, this.bFusser);
        // When the buffer is full, the internal array itself is returned and both size and
        // capacity drop to zero, so the caller shares that array; otherwise the caller gets a
        // trimmed copy.
        if (this.iIndx == this.iSize) {
            rv = this.buffer;
            this.iSize = this.iIndx = 0;
        } else {
            rv = new byte[this.iIndx];
            System.arraycopy(this.buffer, 0, rv, 0, this.iIndx);
        }
        return (rv);
    }

    /**
     * Empties the buffer but keeps the existing array and capacity; an 8-byte array is created
     * only when there is none.
     */
    public void resetBuf() {
        if (this.buffer == null) {
            this.buffer = new byte[8];
            this.iSize = 8;
        }
        this.iIndx = 0;
    }

    public byte getEntry(int i) throws Exception {
        Assert.isNotNull(buffer);
        Assert.condition((i >= 0) && (i <= this.iIndx));
        return Obfuscator.UnObfuscate(buffer[i], i, bFusser);
    }

    /**
     * Truncates to the first bytes entries; it can shrink the held count but never extend it.
     */
    public void clipBuf(int bytes) throws Exception {
        Assert.isNotNull(buffer);
        Assert.condition((bytes >= 0) && (bytes <= this.iIndx));
        this.iIndx = bytes;
    }
}
