/*
 * Filter predicate that passes only collections holding at least one element.
 */
package com.weather.tools.rx

import io.reactivex.functions.Predicate

object RxCollectionNonEmplyPredicate : Predicate<Collection<Any>> {

    override fun test(t: Collection<Any>): Boolean {
        return t.isNotEmpty()
    }
}
