/*
 * Shows a list of picked document images followed by one "add" tile, all in a RecyclerView. The
 * constructor appends a placeholder item of view type 2 to the caller's own list, so that list and
 * the adapter share the same entries. Rows of type 1 get a delete button whose tag holds the row
 * position; tapping it removes that entry and refreshes the whole list. Tapping the placeholder
 * asks the callback for a new image while the limit allows it, and otherwise shows a toast.
 */
package com.ixlevio.fuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import app.databinding.DocumentDisplayItemBinding;

import assetinput.ToastUtils;

import java.util.List;

public class DocumentImageAdapter extends RecyclerView.Adapter {

    private List<ListItem> images;
    private ActionCallback addListener;
    /**
     * One listener serves every delete button and finds its row only through the view tag, which
     * onBindViewHolder sets.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // notifyDataSetChanged rebinds every row, so the tags are renumbered after each
            // removal. For example, removing tag 0 from [A, B, +] leaves [B, +], and B is rebound
            // with tag 0.
            int position = (int) view.getTag();
            images.remove(position);
            notifyDataSetChanged();

        }
    };

    /**
     * The list passed in is changed in place: it gains the placeholder at its end, so the
     * placeholder stays last only if later images are inserted before it.
     */
    public DocumentImageAdapter(List<ListItem> images, FragmentManager fragmentManager, ActionCallback addListener) {
        this.images = images;
        this.addListener = addListener;
        // trailing placeholder item that opens the image picker
        images.add(new ListItem() {

            @Override
            public int getViewType() {
                return 2;
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return images.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = images.get(position);
        // A row whose layout has no cancel_button gives null here, and its tag is left unset.
        View deleteView = holder.itemView.findViewById(R.id.cancel_button);
        if (null != deleteView)
            deleteView.setTag(position);
        // Only type 1 rows are cast to BitmapViewHolder with a BitmapItem; the placeholder row
        // needs no binding.
        if (listItem.getViewType() == 1) {
            BitmapViewHolder bitmapViewHolder = (BitmapViewHolder) holder;
            bitmapViewHolder.bind((BitmapItem) listItem, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Any type other than 1 gets the placeholder layout, not just type 2.
        if (type == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_display_list, parent, false);
            view.findViewById(R.id.cancel_button).setOnClickListener(deleteClickListener);
            DocumentDisplayItemBinding binding = DocumentDisplayItemBinding.bind(view);
            return new BitmapViewHolder(binding);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_photo_place_holder, parent, false);
            view.setOnClickListener(v -> onAddImageClick(v));
            // RecyclerView.ViewHolder is abstract, so a plain anonymous subclass is needed to hold
            // the placeholder view.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    }

    private void onAddImageClick(View view) {
        // item count includes the placeholder, so at most 3 images
        if (getItemCount() < 4) {
            addListener.execute();
        } else {
            // The 3 is passed as the format argument of the string resource.
            ToastUtils.showToast(view.getContext().getString(R.string.unable_to_upload_more_than_3_images, 3));
        }
    }
}
