// Stand-in for LitePal 1.x (org.litepal), which is not served: the query that
// DataSupport.where(...) starts (conditions in LitePal's form), read from SQLite by DataSupport.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] mConditions;
    String mOrder;

    ClusterQuery() {
    }

    /** Sort clause, e.g. "id desc"; without one, rows come in the order they were stored. */
    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrder, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, mConditions, mOrder, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, mConditions);
    }
}
