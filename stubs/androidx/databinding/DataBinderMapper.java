// Stand-in for androidx.databinding:databinding-runtime: DataBinderMapper, the base of the mappers that data binding generates; it names the mappers it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
