package anda.travel.adapter;

public abstract class SimpleMulItemViewType<T> implements IMulItemViewType<T> {
}
