package po

// Generic function interface extending a_2
interface d_2<R> : a_2<R>, xn.c_2<R>
