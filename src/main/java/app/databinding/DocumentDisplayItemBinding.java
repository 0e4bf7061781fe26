/*
 * Binds the document-display list item layout and exposes its image, file-name text and image-type
 * container, plus the ConstraintLayout root. inflate always inflates without attaching and then
 * calls bind. bind fetches six children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. Only some of the views it looks up get fields, but the cancel
 * button and the image-type text must still exist for bind to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * ViewBinding source – {@code R.layout.item_document_display_list}.
 */
public final class DocumentDisplayItemBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView documentDisplayImage;

    @NonNull
    public final AppCompatTextView fileNameTv;

    @NonNull
    public final LinearLayout imageType;

    /**
     * Receives every view that was looked up, plus the root twice (as root and as
     * rootConstraintLayout), but keeps only four of them.
     */
    private DocumentDisplayItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout cancelButton,
            @NonNull ImageView documentDisplayImage,
            @NonNull AppCompatTextView fileNameTv,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull LinearLayout imageType,
            @NonNull TextView imageTypeTv
    ) {
        this.root = root;
        this.documentDisplayImage = documentDisplayImage;
        this.fileNameTv = fileNameTv;
        this.imageType = imageType;
    }

    @NonNull
    public static DocumentDisplayItemBinding bind(@NonNull View view) {
        int id = R.id.cancel_button;
        LinearLayout cancelButton =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.document_display_image;
        ImageView documentDisplayImage =
                (ImageView) ViewBindings.findChildViewById(view, R.id.document_display_image);
        if (documentDisplayImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.file_name_tv;
        AppCompatTextView fileNameTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.file_name_tv);
        if (fileNameTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // This cast sits midway through the checks. A root that is not a ConstraintLayout
        // therefore throws ClassCastException only if cancel_button, document_display_image and
        // file_name_tv were all found first. Otherwise the NullPointerException for the missing
        // child wins.
        ConstraintLayout root = (ConstraintLayout) view;

        id = R.id.image_type;
        LinearLayout imageType =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.image_type);
        if (imageType == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.imageTypeTv;
        TextView imageTypeTv =
                (TextView) ViewBindings.findChildViewById(view, R.id.imageTypeTv);
        if (imageTypeTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The same root object fills both the first and the fifth constructor arguments.
        return new DocumentDisplayItemBinding(root,
                cancelButton, documentDisplayImage, fileNameTv, root, imageType, imageTypeTv);
    }

    @NonNull
    public static DocumentDisplayItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is then called on it. There is no single-argument overload, so
        // callers always pass a parent argument, which may be null.
        View view = inflater.inflate(R.layout.item_document_display_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
