/*
 * Scans the front of an input for consecutive ID3 tags, decoding frames from the first valid one
 * and stepping past the rest. Each pass peeks a 10-byte header into the shared buffer held in
 * data, reads the body size, and either parses the whole tag or skips its body. The loop stops at
 * end of input or at the first header without the ID3 marker. The other constructors and methods
 * reuse data for unrelated callback roles.
 */
package camera;

import a8.t_2;

import android.util.Log;

import java.io.EOFException;
import java.util.ArrayList;

import v7.j2;
import v7.k0;

import w5.bo2;
import w5.fo2;
import w5.ho2;
import w5.jp0;
import w5.kq2;
import w5.ll1;
import w5.lq2;
import w5.mq2;
import w5.mr0;
import w5.nq2;
import w5.um;
import w5.yn0;

public final class Id3TagDecoder implements w4.b_2, mr0, t_2 {

    public final Object data;

    /**
     * A value of 6 creates the 10-byte buffer that parseId3Tag reads headers into; parseId3Tag
     * requires an instance built this way, while other values store an ArrayList.
     */
    public Id3TagDecoder(int i) {
        if (i != 6) {
            data = new ArrayList();
        } else {
            data = new ll1(10);
        }
    }

    public final yn0 parseId3Tag(fo2 input, kq2 frameFilter) {
        // Total length of every tag seen, headers included, consumed after the loop.
        int bytesPeeked = 0;
        yn0 metadata = null;
        while (true) {
            int frameHeaderSize;
            try {
                // The peek may throw EOFException without declaring it; this keeps the handler legal.
                if (false) {
                    throw (EOFException) null;
                }
                frameHeaderSize = 10;
                ((bo2) input).o(((ll1) data).a, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            ((ll1) data).f(0);
            // 4801587 is "ID3" read as a 24-bit value.
            if (((ll1) data).p() != 4801587) {
                break;
            }
            ((ll1) data).g(3);
            // The g(3) before this skips the version and flag bytes so this read is the body size;
            // tagSize adds back the 10 header bytes, e.g. a body of 1000 gives 1010.
            int tagBodySize = ((ll1) data).n();
            int tagSize = tagBodySize + 10;
            // A tag is fully read and parsed only while no metadata exists yet; a tag that fails
            // validation leaves metadata null, so the next tag is tried.
            if (metadata == null) {
                byte[] tagBytes = new byte[tagSize];
                System.arraycopy(((ll1) data).a, 0, tagBytes, 0, 10);
                ((bo2) input).o(tagBytes, 10, tagBodySize, false);
                ArrayList frames = new ArrayList();
                ll1 tag = new ll1(tagBytes, tagSize);
                int remaining = tag.c - tag.b;
                lq2 header = null;
                if (remaining < 10) {
                    Log.w("Id3Decoder", "Data too short to be an ID3 tag");
                } else {
                    int id = tag.p();
                    if (id != 4801587) {
                        String valueOf = String.valueOf(String.format("%06X", Integer.valueOf(id)));
                        Log.w("Id3Decoder", valueOf.length() != 0 ? "Unexpected first three bytes of ID3 tag header: 0x".concat(valueOf) : new String("Unexpected first three bytes of ID3 tag header: 0x"));
                    } else {
                        int majorVersion = tag.o();
                        tag.g(1);
                        int flags = tag.o();
                        int framesSize = tag.n();
                        boolean supported = true;
                        // Handles the extended-header flag (64) by version: version 2 rejects it,
                        // version 3 skips a size-prefixed block plus its 4-byte length, version 4
                        // reads a size that already includes those 4 bytes and also subtracts 10
                        // when flag 16 is set.
                        if (majorVersion == 2) {
                            if ((flags & 64) != 0) {
                                Log.w("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                supported = false;
                            }
                        } else if (majorVersion == 3) {
                            if ((flags & 64) != 0) {
                                int extendedHeaderSize = tag.j();
                                tag.g(extendedHeaderSize);
                                framesSize -= extendedHeaderSize + 4;
                            }
                        } else {
                            if (majorVersion == 4) {
                                if ((flags & 64) != 0) {
                                    int extendedHeaderSize = tag.n();
                                    tag.g(extendedHeaderSize - 4);
                                    framesSize -= extendedHeaderSize;
                                }
                                if ((flags & 16) != 0) {
                                    framesSize -= 10;
                                }
                            } else {
                                String message = f8.c_2.j(57, "Skipped ID3 tag with unsupported majorVersion=", majorVersion);
                                Log.w("Id3Decoder", message);
                                supported = false;
                            }
                        }
                        if (supported) {
                            // Second argument is true only for versions below 4 with flag 128 set;
                            // e.g. version 3 with flags 0x80 gives true, version 4 with 0x80 gives
                            // false.
                            header = new lq2(majorVersion, (majorVersion >= 4 || (flags & 128) == 0) ? false : true, framesSize);
                        }
                    }
                }
                if (header != null) {
                    int start = tag.b;
                    // Version 2 frames use 6-byte headers, later versions keep 10.
                    if (header.a == 2) {
                        frameHeaderSize = 6;
                    }
                    int framesLength = header.c;
                    // When the header's flag is true, mq2.d recomputes the frame area length
                    // before it becomes the limit set by tag.e.
                    if (header.b) {
                        framesLength = mq2.d(tag, framesLength);
                    }
                    tag.e(start + framesLength);
                    boolean alternateSizes = true;
                    boolean valid = true;
                    // First validation uses the false mode; for version 4 only, a failure retries
                    // with true, and if that passes frames are read with alternateSizes left true.
                    if (mq2.i(tag, header.a, frameHeaderSize, false)) {
                        alternateSizes = false;
                    } else if (header.a != 4 || !mq2.i(tag, 4, frameHeaderSize, true)) {
                        StringBuilder sb = new StringBuilder(56);
                        sb.append("Failed to validate ID3 tag with majorVersion=");
                        sb.append(header.a);
                        Log.w("Id3Decoder", sb.toString());
                        valid = false;
                    }
                    if (valid) {
                        // Reads frames until fewer bytes than one frame header remain; null
                        // results are dropped, and metadata is created even if no frame survives.
                        while (tag.c - tag.b >= frameHeaderSize) {
                            nq2 frame = mq2.e(header.a, tag, alternateSizes, frameHeaderSize, frameFilter);
                            if (frame != null) {
                                frames.add(frame);
                            }
                        }
                        metadata = new yn0(frames);
                    }
                }
            } else {
                ((bo2) input).p(tagBodySize, false);
            }
            bytesPeeked += tagSize;
        }
        // Calls input.h() and then hands bytesPeeked, the combined size of all tags found, to the
        // same p call used for skipping; it is zero if the first header did not match.
        input.h();
        ((bo2) input).p(bytesPeeked, false);
        return metadata;
    }

    public Id3TagDecoder(Object data) {
        this.data = data;
    }

    public Id3TagDecoder(ho2 source) {
        this.data = source;
    }

    /**
     * Casts obj to jp0 and data to um, so only instances created with an um object can use it.
     */
    @Override
    public final void g_4(Object obj) {
        ((jp0) obj).d((um) data);
    }

    @Override
    public final Object zza_2() {
        // Requires data to be a t_2 whose result is a j2; a() of that j2 is wrapped in k0.
        return new k0(((j2) ((t_2) data)).a());
    }
}
