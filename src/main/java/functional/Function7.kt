/*
 * Seven-input function type whose body adds nothing beyond the BaseFunction contract.
 */
package functional

import functions.BaseFunction

interface Function7<in P1,in P2,in P3,in P4,in P5,in P6,in P7,out R>:BaseFunction<R>{

}
