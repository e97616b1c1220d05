/*
 * Views receive their view model and an integer parameter map keyed by name.
 */
package tv.athena.live.base.arch;

import androidx.collection.ArrayMap;

public interface IComponentView<VM extends IComponentViewModel> {
    void bindViewModel(VM viewModel);
    void bindParams(ArrayMap<String, Integer> params);
}
