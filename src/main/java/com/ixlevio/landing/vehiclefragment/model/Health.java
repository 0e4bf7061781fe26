package com.ixlevio.landing.vehiclefragment.model;

/**
 * One entry of a vehicle's health summary.
 */
public class Health {
}
