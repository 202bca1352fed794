package binding;

import androidx.databinding.DataBindingComponent;

/**
 * Component handed to the bindings' constructors. The app has no binding adapters, so it adds
 * nothing to DataBindingComponent.
 */
public interface BindingComponent extends DataBindingComponent {
}
