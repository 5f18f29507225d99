/*
 * Header and footer views placed before and after the data rows, with counts and position tests,
 * so an adapter can tell a header or footer position from a data row.
 */
package anda.travel.adapter.internal;

import android.view.View;

/**
 * Header and footer views around an adapter's rows.
 */
public interface IHeaderFooter {

    void addHeaderView(View view);

    void addFooterView(View view);

    boolean removeHeaderView(View view);

    boolean removeFooterView(View view);

    int getHeaderCount();

    int getFooterCount();

    boolean isHeader(int position);

    boolean isFooter(int position);
}
