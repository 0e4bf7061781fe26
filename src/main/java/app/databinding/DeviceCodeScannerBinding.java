/*
 * Gives typed access to a barcode-scanning screen made of a DecoratedBarcodeView from the
 * barcodescanner library, a torch icon, an error text and a nested loader binding. inflate creates
 * fragment_device_code_scanner and passes the root to bind. bind looks up the four children by id
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixlevio.R;

public final class DeviceCodeScannerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoratedBarcodeView codeScanner;

    @NonNull
    public final LoaderBinding2 deviceLoaderView;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatImageView torchIcon;

    /**
     * Private; bind is its only caller, and the root it receives has already been cast to
     * ConstraintLayout.
     */
    private DeviceCodeScannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoratedBarcodeView codeScanner, @NonNull LoaderBinding2 deviceLoaderView,
            @NonNull AppCompatTextView errorText, @NonNull AppCompatImageView torchIcon) {
        this.rootView = rootView;
        this.codeScanner = codeScanner;
        this.deviceLoaderView = deviceLoaderView;
        this.errorText = errorText;
        this.torchIcon = torchIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only to supply layout params. Attaching is a separate
     * addView call, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DeviceCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_code_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceCodeScannerBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        missingId: {
            id = R.id.device_code_scanner;
            DecoratedBarcodeView codeScanner = ViewBindings.findChildViewById(rootView, id);
            if (codeScanner == null) {
                break missingId;
            }

            // The loader is an included layout: it is found as a plain View and then wrapped by
            // LoaderBinding2.bind, so a missing include reports device_loader itself.
            id = R.id.device_loader;
            View deviceLoaderView = ViewBindings.findChildViewById(rootView, id);
            if (deviceLoaderView == null) {
                break missingId;
            }
            LoaderBinding2 binding_deviceLoaderView = LoaderBinding2.bind(deviceLoaderView);

            id = R.id.error_tv;
            AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.torch_iv;
            AppCompatImageView torchIcon = ViewBindings.findChildViewById(rootView, id);
            if (torchIcon == null) {
                break missingId;
            }

            return new DeviceCodeScannerBinding((ConstraintLayout) rootView, codeScanner,
                    binding_deviceLoaderView, errorText, torchIcon);
        }
        // Reached only after a break, when id holds the first lookup that came back null. For
        // example, it is error_tv when the scanner and loader were found but the error text was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
