/*
 * Implements Event as a record of a monitoring level, a property map, a time and a type
 * identifier. The main constructor first passes each of its four arguments, with a decoded string,
 * to a native call under id 2. It then hands the level, the properties, the time and a value
 * obtained from the EventSource to native calls under distinct ids. The second constructor lets
 * callers replace the property map or the time with defaults by setting bits in defaults. Every
 * getter returns whatever a native call gives for this record.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.eventlogger.domain.model.Event;
import com.garvatro.eventlogger.domain.model.MonitoringLevel;
import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EventRecord
implements Event {
    @NotNull
    public MonitoringLevel monitoringLevel;
    @NotNull
    public Map<String, Object> properties;
    @NotNull
    public Date time;
    @NotNull
    public String typeIdentifier;

    public EventRecord(@NotNull MonitoringLevel monitoringLevel, @NotNull EventSource eventSource,
            @NotNull Map<String, ?> properties, @NotNull Date time) {
        LibApplication.invokeVoidTwo(monitoringLevel, Application.decodeString(""), 2);
        LibApplication.invokeVoidTwo(eventSource, Application.decodeString(""), 2);
        LibApplication.invokeVoidTwo(properties, Application.decodeString(""), 2);
        LibApplication.invokeVoidTwo(time, Application.decodeString(""), 2);
        LibApplication.invokeVoidTwo(this, monitoringLevel, 69);
        LibApplication.invokeVoidTwo(this, properties, 118);
        LibApplication.invokeVoidTwo(this, time, 141);
        // eventSource itself is not handed on; only the result of a native call on it, under id
        // 105, is passed on under id 112.
        LibApplication.invokeVoidTwo(this, LibApplication.invoke(eventSource, 105), 112);
    }

    // Bit 4 of defaults replaces the properties, bit 8 the time.
    public EventRecord(MonitoringLevel monitoringLevel, EventSource eventSource, Map<String, ?> properties, Date time,
            int defaults) {
        // Example: defaults 12 sets both bits 4 and 8, so the given properties and time are both
        // replaced; defaults 0 keeps both, and other bits have no effect here. An ignored argument
        // may therefore be null.
        this(monitoringLevel, eventSource,
                (defaults & 4) != 0 ? (Map<String, ?>) LibApplication.i_5(147) : properties,
                defaultTime(time, defaults));
    }

    /**
     * Returns time unchanged unless bit 8 is set; in that case it returns a Date obtained
     * natively, after passing it through one more native call.
     */
    private static Date defaultTime(Date time, int defaults) {
        if ((defaults & 8) != 0) {
            Date date = (Date) LibApplication.i_5(9);
            LibApplication.invokeVoid(date, 146);
            return date;
        }
        return time;
    }

    @Override
    @NotNull
    public String asSummary() {
        return (String) LibApplication.invoke(this, 107);
    }

    @Override
    @NotNull
    public MonitoringLevel getMonitoringLevel() {
        return (MonitoringLevel) LibApplication.invoke(this, 103);
    }

    @Override
    @NotNull
    public Map<String, Object> getProperties() {
        return (Map) LibApplication.invoke(this, 26);
    }

    @Override
    @NotNull
    public Date getTime() {
        return (Date) LibApplication.invoke(this, 140);
    }

    @Override
    @NotNull
    public String getTypeIdentifier() {
        // Uses the same id, 107, as asSummary, so both methods return the result of the same
        // native call.
        return (String) LibApplication.invoke(this, 107);
    }
}
