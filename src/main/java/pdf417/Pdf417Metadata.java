/*
 * Holds extra metadata attached to a decoded PDF417 result. Only the compact flag is stored and
 * can be read back; the other setters keep nothing.
 */
package pdf417;

public final class Pdf417Metadata {
    /**
     * Holds whether the symbol is the compact PDF417 variant; false until setCompact is called.
     */
    private boolean compact;

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setFileId(String fileId) {

    }

    public void setSegmentCount(int segmentCount) {

    }

    public void setSender(String sender) {

    }

    public void setAddressee(String addressee) {

    }

    public void setChecksum(long checksum) {

    }

    @Deprecated
    public void setOpticalData(int[] opticalData) {

    }

    public void setTimestamp(int timestamp) {

    }

    public void setFileSize(int fileSize) {

    }

    public void setFileName(String fileName) {

    }

    public void setLastModified(long lastModified) {

    }
}
