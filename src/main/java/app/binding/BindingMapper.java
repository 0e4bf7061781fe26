package app.binding;

import androidx.databinding.DataBindingComponent;

/**
 * Empty mapper; it adds nothing beyond the DataBindingComponent interface contract.
 */
public class BindingMapper implements DataBindingComponent {
}
