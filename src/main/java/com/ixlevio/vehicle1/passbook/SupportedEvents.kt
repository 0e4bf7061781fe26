/*
 * Holds, for each supported passbook event, the exact type string it stands for. MOVING, STOPPED
 * and IDLING carry the same strings as a Timeline's movement status, while the others are alert
 * event types such as an Alert's eventType.
 */
package com.ixlevio.vehicle1.passbook

/**
 * The event and movement types the passbook rows can show (the types PassbookEventViewHolder
 * draws); other event types are left out of the passbook lists and counts.
 */
enum class SupportedEvents(val eventType: String) {
    /**
     * Comparisons with these strings are case-sensitive, so "sosalert" would not match SOS_ALERT's
     * "SosAlert".
     */
    IMMOBILIZATION("Immobilization"),
    MOVING("Moving"),
    STOPPED("Stopped"),
    SOS_ALERT("SosAlert"),
    OFFLINE("Offline"),
    STOPPAGE_ALERT("StoppageAlert"),
    OVERSPEED_ALERT("OverspeedAlert"),
    SUDDEN_BRAKING_ALERT("SuddenBrakingAlert"),
    SUDDEN_ACCELERATION_ALERT("SuddenAccelerationAlert"),
    SHARP_TURN_ALERT("SharpTurnAlert"),
    REFUELING_ALERT("RefuelingAlert"),
    POSSIBLE_FUEL_THEFT_ALERT("PossibleFuelTheftAlert"),
    POWER_ON_ALERT("PowerOnAlert"),
    POWER_OFF_ALERT("PowerOffAlert"),
    POWER_CUT_ALERT("PowerCutAlert"),
    IGNITION_ALERT("IgnitionAlert"),
    IDLING("Idling"),
    LOW_BATTERY_VOLTAGE_ALERT("LowBatteryVoltageAlert"),
    GEOFENCE("Geofence"),
    DTC_ALERT("DtcAlert"),
    MOVEMENT_ALERT("MovementAlert"),
    DISASSEMBLE_ALERT("DisassembleAlert"),
    DEVICE_REMOVAL_ALERT("DeviceRemovalAlert"),
    SHUTDOWN_ALERT("ShutdownAlert"),
    DISTANCE_COVERED_ALERT("DistanceCoveredAlert"),
    DOOR_ALERT("DoorAlert")
}
