package e0;

import binding.BindingComponent;

/**
 * The binding component under the short name that m_2's subclasses take.
 */
public interface e_2 extends BindingComponent {
}
