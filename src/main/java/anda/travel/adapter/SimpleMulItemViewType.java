package anda.travel.adapter;

/**
 * Base of the adapters' view-type choosers.
 */
public abstract class SimpleMulItemViewType<T> implements IMulItemViewType<T> {
}
