/*
 * Wraps an already-inflated title row that holds a title text and an "add" text, and exposes both
 * along with its LinearLayoutCompat root. Only bind is offered, with no inflate helper, so callers
 * must inflate the row themselves. bind casts the view, checks for the two children in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class AddTitleItemBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView addTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * bind passes the same view for both root arguments, and the field is taken from the second
     * one.
     */
    private AddTitleItemBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull LinearLayoutCompat root2,
            @NonNull AppCompatTextView addTv,
            @NonNull AppCompatTextView titleTv
    ) {
        this.root = root2;
        this.addTv = addTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static AddTitleItemBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a LinearLayoutCompat fails with
        // ClassCastException before the child checks run.
        LinearLayoutCompat root = (LinearLayoutCompat) view;

        int id = R.id.add_tv;
        AppCompatTextView addTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.add_tv);
        if (addTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.title_tv;
        AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        return new AddTitleItemBinding(root, root, addTv, titleTv);
    }
}
