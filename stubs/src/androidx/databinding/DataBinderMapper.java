// Stand-in for the androidx data-binding runtime: the mapper from layout ids and root tags to
// binding classes; each module's generated DataBinderMapperImpl extends it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout whose root is view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a merge layout with several roots, or null when unknown here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id for a root tag such as "layout/act_main_0", or 0 when unknown here. */
    public abstract int getLayoutId(String tag);

    /** The variable name for a BR id, or null when unknown here. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this module depends on; the merged mapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
