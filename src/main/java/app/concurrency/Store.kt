package app.concurrency

/**
 * Key/value store created by [MemoFactory.createStore].
 */
interface Store<K : Any, V : Any>
