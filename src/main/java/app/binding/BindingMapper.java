package app.binding;

import androidx.databinding.f_2;

/**
 * Empty mapper; it adds nothing beyond the f_2 interface contract.
 */
public class BindingMapper implements f_2 {
}
