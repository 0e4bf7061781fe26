/*
 * Callable with four contravariant inputs and a covariant result through invoke.
 */
package functional

import functions.BaseFunction

interface Function4<in P1,in P2,in P3,in P4,out R>:BaseFunction<R>{
    operator fun invoke(P1: P1, P2: P2, P3: P3,P4: P4):R
}
