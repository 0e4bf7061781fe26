/*
 * Holds one reminder condition for the server and the form; id, kind and value are boxed and may
 * be null, while the delete flag is primitive.
 */
package com.ixlevio.valraVex.models;

import com.google.gson.annotations.SerializedName;

/**
 * One condition of a reminder: [kind] is a {@link ValraVexConditionKindEnum} value and [value] the
 * number of days. A saved condition sent with destroy set is deleted by the server.
 */
public class ValraVexCondition {
    /**
     * A String here, while ValraVex holds its own id as an Integer.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("kind")
    private Integer kind;
    @SerializedName("value")
    private Integer value;
    /**
     * A primitive boolean, so it is false when the key is missing and Gson always writes it out.
     */
    @SerializedName("_destroy")
    private boolean destroy;
    /** Set while the form checks the entered value; not sent. */
    private transient Boolean currentlyValid;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public Integer getKind() { return kind; }

    public void setKind(Integer kind) { this.kind = kind; }

    public Integer getValue() { return value; }

    public void setValue(Integer value) { this.value = value; }

    public boolean getDestroy() { return destroy; }

    /**
     * Returns the same value as getDestroy; both getter names exist.
     */
    public boolean isDestroy() { return destroy; }

    public void setDestroy(boolean destroy) { this.destroy = destroy; }

    /**
     * Null until setIsCurrentlyValid is first called.
     */
    public Boolean getIsCurrentlyValid() { return currentlyValid; }

    public void setIsCurrentlyValid(Boolean currentlyValid) { this.currentlyValid = currentlyValid; }
}
