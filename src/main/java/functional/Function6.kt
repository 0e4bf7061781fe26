/*
 * Callable with six contravariant inputs and a covariant result through invoke.
 */
package functional

import functions.BaseFunction

interface Function6<in P1,in P2,in P3,in P4,in P5,in P6,out R>:BaseFunction<R>{
    operator fun invoke(P1: P1, P2: P2, P3: P3,P4: P4,P5: P5,P6: P6):R
}
