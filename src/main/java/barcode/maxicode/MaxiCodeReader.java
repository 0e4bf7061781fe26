package barcode.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.d_2;
import com.google.zxing.i_2;
import com.google.zxing.j_2;
import com.google.zxing.k_2;
import com.google.zxing.l_2;

import java.util.Map;

import q8.b_2;
import q8.e_2;

import x8.c_2;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements i_2 {

    /**
     * The MaxiCode symbol is sampled as a fixed grid of 30 columns by 33 rows.
     */
    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;

    /**
     * Shared empty array, because pure-image extraction reports no result points.
     */
    private static final l_2[] NO_POINTS = new l_2[0];
    private final c_2 decoder = new c_2();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a MaxiCode cannot be found
     * @throws FormatException   if a MaxiCode cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
    public j_2 b(com.google.zxing.c_2 image) throws NotFoundException, ChecksumException, FormatException {
        // hints is null here, so the decoder must accept null.
        return a(image, null);
    }

    @Override
    public j_2 a(com.google.zxing.c_2 image, Map<d_2,?> hints) throws NotFoundException, ChecksumException, FormatException {
        b_2 bits = extractPureBits(image.a());
        e_2 decoderResult = decoder.b(bits, hints);
        j_2 result = new j_2(decoderResult.h(),
                    decoderResult.e(),
                    NO_POINTS,
                    com.google.zxing.a_2.MAXICODE);
        String ecLevel = decoderResult.b();
        // The level is attached only when the decoder reports one.
        if (ecLevel != null) {
            result.h(k_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void c() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    private static b_2 extractPureBits(b_2 image) throws NotFoundException {

        int[] enclosingRectangle = image.i();
        // Without an enclosing rectangle there is nothing to sample, so this counts as not found.
        if (enclosingRectangle == null) {
            throw NotFoundException.a();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        b_2 bits = new b_2(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // Samples the center of each row. Height 330 gives top + 165/33 = top + 5 for row 0.
            int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // Odd rows shift half a module right for the offset hexagonal layout. Width 300
                // gives left + 5 on even rows and left + 10 on odd rows for column 0.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.g(ix, iy)) {
                    bits.p(x, y);
                }
            }
        }
        return bits;
    }

}
