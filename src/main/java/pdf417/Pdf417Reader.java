/*
 * Implements the ZXing Reader interface for PDF417. The detector finds symbols in the bitmap, and
 * each point array it returns is decoded into text, raw bytes, an error-correction level and
 * optional extra metadata, which become one Result. Codeword width bounds for the decoder are
 * estimated from distances between pairs of those points. decode asks for a single symbol and
 * returns the first result or throws NotFoundException.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.DecoderOutput;
import decoder.Pdf417ResultBuilder;
import detector.Pdf417Detector;
import detector.PdfDetectionResult;

public final class Pdf417Reader implements Reader {
  private static final Result[] EMPTY_RESULTS = new Result[0];

  /**
   * The multiple flag goes to the detector. Decoder exceptions propagate, so one failing symbol
   * aborts the whole call instead of being skipped.
   */
  private static Result[] decodeRows(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
      throws ChecksumException, FormatException, NotFoundException {
    List<Result> results = new ArrayList<>();
    PdfDetectionResult detectionResult = Pdf417Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectionResult.getPoints()) {
      DecoderOutput decoderResult  = Pdf417ResultBuilder.decode(detectionResult.getBits(),
          points[4], points[5], points[6], points[7], minCodewordWidth(points),
          maxCodewordWidth(points));
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getEcLevel());
      // The cast requires the decoder's extra metadata, when present, to be a Pdf417Metadata; any
      // other type throws ClassCastException.
      Pdf417Metadata pdf417ResultMetadata = (Pdf417Metadata) decoderResult.getExtraMetadata();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(EMPTY_RESULTS);
  }

  /**
   * Takes the largest of four point-pair distances, scaling the (6,2) and (7,3) pairs by 17/18 in
   * integer arithmetic: 36 becomes 612 / 18 = 34. A missing point yields 0, so it never raises the
   * maximum.
   */
  private static int maxCodewordWidth(ResultPoint[] p) {
    return Math.max(
        Math.max(columnDistance(p[0], p[4]), columnDistance(p[6], p[2]) * 17 / 18),
        Math.max(columnDistance(p[1], p[5]), columnDistance(p[7], p[3]) * 17 / 18));
  }

  private static int columnDistance(ResultPoint p1, ResultPoint p2) {
    if (p1 == null || p2 == null) {
      return 0;
    }
    // The absolute difference of the two c() values is truncated toward zero, so 12.9 becomes 12.
    return (int) Math.abs(p1.c() - p2.c());
  }

  /**
   * Takes the smallest of the same four distances. A missing point in the unscaled pairs (0,4) or
   * (1,5) yields Integer.MAX_VALUE, so it does not lower the minimum.
   */
  private static int minCodewordWidth(ResultPoint[] p) {
    return Math.min(
        Math.min(columnDistanceOrMax(p[0], p[4]), columnDistanceOrMax(p[6], p[2]) * 17 / 18),
        Math.min(columnDistanceOrMax(p[1], p[5]), columnDistanceOrMax(p[7], p[3]) * 17 / 18));
  }

  private static int columnDistanceOrMax(ResultPoint p1, ResultPoint p2) {
    if (p1 == null || p2 == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(p1.c() - p2.c());
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    Result[] result = decodeRows(image, hints, false);
    // A null first element is treated as not found, the same as an empty array.
    if (result.length == 0 || result[0]==null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    // Null hints are passed on to the detector unchanged.
    return decode(image, null);
  }

  /**
   * The class has no per-instance state; every helper and the shared empty array are static.
   */
  @Override
  public void reset() {
    // nothing needs to be reset
  }

}
