/*
 * Emits 2, 1, 0, each after a one-second delay.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.countDownNumber() {
    for (i in 1..3) {
        delay(1000L)
        emit(3 - i)
    }
}
