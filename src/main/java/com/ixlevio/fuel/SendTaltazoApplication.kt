package com.ixlevio.fuel

/**
 * Body of a taltazo application update. No caller fills any field yet, so it is sent as an
 * empty object.
 */
class SendTaltazoApplication
