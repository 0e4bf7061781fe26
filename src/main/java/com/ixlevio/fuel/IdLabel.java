/*
 * Holds an Integer code and a String label, set in the constructor and only read afterwards.
 */
package com.ixlevio.fuel;

public class IdLabel {
    private Integer code;
    private String label;

    public IdLabel(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
