package com.ixlevio.taltazo.model

/**
 * Reply to the installation certificate exists check.
 */
class TaltazoCertiExists
