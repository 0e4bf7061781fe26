/*
 * Callable with two contravariant inputs and a covariant result, usable as f(a, b).
 */
package functional

import functions.BaseFunction

interface Function2<in P1,in P2,out R>:BaseFunction<R>{
   operator fun invoke(P1: P1, P2: P2):R
}
