/*
 * Posts each countdown value, 2 then 1 then 0, to selectedTab.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

suspend fun HomeViewModel.startCountDown() {
    flow<Int> {
        countDownNumber()
    }.collect {
        selectedTab.postValue(it)
    }
}
