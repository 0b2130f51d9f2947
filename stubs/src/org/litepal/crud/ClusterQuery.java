// Stand-in for LitePal 1.x (org.litepal), which is not served: the query that
// DataSupport.where(...) starts (conditions in LitePal's form), read from SQLite by DataSupport.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] mConditions;

    ClusterQuery() {
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions);
    }
}
