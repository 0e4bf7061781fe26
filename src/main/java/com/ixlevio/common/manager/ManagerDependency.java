package com.ixlevio.common.manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;

/**
 * A data manager that initialises after the managers it depends on. softInit starts the
 * dependencies first; once all of them are initialised, onInit runs. onInit returning true marks
 * this manager initialised at once; returning false leaves that to the manager, which calls
 * setInitialised(true) when its data has arrived. Becoming initialised runs postInit, posts the
 * manager's initialising event on the bus and lets the managers that depend on it go on.
 */
public abstract class ManagerDependency {

    private volatile boolean initialised;

    private final List<ManagerDependency> dependents = new ArrayList<>();

    public abstract List<ManagerDependency> provideDependencies();

    /** Loads the manager; true when it is initialised on return. */
    public abstract boolean onInit();

    /** The bus event posted each time the manager becomes initialised; null posts none. */
    public Object provideInitialisingEvent() {
        return null;
    }

    /** Whether onInit runs again when a dependency is initialised again. */
    public boolean reinitialiseWithDependencies() {
        return true;
    }

    public void postInit() {
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
        if (!initialised) {
            return;
        }
        postInit();
        Object event = provideInitialisingEvent();
        if (event != null) {
            EventBus.getDefault().post(event);
        }
        List<ManagerDependency> waiting;
        synchronized (dependents) {
            waiting = new ArrayList<>(dependents);
        }
        for (ManagerDependency dependent : waiting) {
            dependent.onDependencyInitialised();
        }
    }

    /** Initialises the manager unless it already is. */
    public void softInit() {
        if (!initialised) {
            start();
        }
    }

    /** Loads the manager again even when it is initialised. */
    public void hardInit() {
        initialised = false;
        start();
    }

    private void start() {
        registerEventBus();
        List<ManagerDependency> dependencies = provideDependencies();
        if (dependencies != null) {
            for (ManagerDependency dependency : dependencies) {
                dependency.addDependent(this);
                dependency.softInit();
            }
        }
        if (!initialised && dependenciesInitialised() && onInit()) {
            setInitialised(true);
        }
    }

    private void addDependent(ManagerDependency dependent) {
        synchronized (dependents) {
            if (!dependents.contains(dependent)) {
                dependents.add(dependent);
            }
        }
    }

    private boolean dependenciesInitialised() {
        List<ManagerDependency> dependencies = provideDependencies();
        if (dependencies == null) {
            return true;
        }
        for (ManagerDependency dependency : dependencies) {
            if (!dependency.isInitialised()) {
                return false;
            }
        }
        return true;
    }

    private void onDependencyInitialised() {
        if (initialised && !reinitialiseWithDependencies()) {
            return;
        }
        if (dependenciesInitialised() && onInit()) {
            setInitialised(true);
        }
    }

    /** Subscribes the manager's @Subscribe methods; a manager without any is left off the bus. */
    public void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            try {
                bus.register(this);
            } catch (EventBusException e) {
                // no subscriber methods
            }
        }
    }

    public void unRegisterEventBus() {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }
}
