// Stand-in for the FileLoader library (com.krishna.fileloader), which no registry serves here.
package com.krishna.fileloader.request;

public class FileLoadRequest {
    private final String uri;
    private final String directoryName;
    private final int directoryType;

    public FileLoadRequest(String uri, String directoryName, int directoryType) {
        this.uri = uri;
        this.directoryName = directoryName;
        this.directoryType = directoryType;
    }
}
