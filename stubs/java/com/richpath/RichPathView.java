// Stand-in for richpath (com.richpath.RichPathView), which no registry serves here.
// Shows the vector drawable it is given as a plain image; the named paths it hands out keep the colours set on
// them but the drawing is not recoloured.
package com.richpath;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class RichPathView extends ImageView {
    private final Map<String, RichPath> paths = new HashMap<>();

    public RichPathView(Context context) {
        this(context, null);
    }

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVectorDrawable(int resId) {
        paths.clear();
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Makes a path for any name asked, unlike richpath, which gives null for a name the drawable
     * lacks.
     */
    public RichPath findRichPathByName(String name) {
        RichPath path = paths.get(name);
        if (path == null) {
            path = new RichPath(name);
            paths.put(name, path);
        }
        return path;
    }
}
