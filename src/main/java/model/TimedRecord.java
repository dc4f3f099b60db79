package model;

/**
 * @param time     The time of the record.
 * @param payload  The payload.
 * @param metadata The metadata.
 */
public class TimedRecord implements Timed {

    /** The time. */
    public final long timestamp;
    /** The payload. */
    public final Payload payload;
    /** The metadata. */
    public final Metadata metadata;
    /** The flag. */
    public final Flag flag;

    /**
     * The time argument is stored as timestamp. Every field is final, so the references never
     * change after construction.
     */
    public TimedRecord(long time, Payload payload, Metadata metadata, Flag flag, int visibility, int index) {
        this.timestamp = time;
        this.payload = payload;
        this.metadata = metadata;
        this.flag = flag;
    }

    @Override
    public Metadata getMetadata() {
        return metadata;
    }

    @Override
    public Flag getFlag() {
        return flag;
    }

    public Payload getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Strictly earlier: a timestamp equal to time gives false.
     */
    public boolean isBefore(long time) {
        return timestamp < time;
    }
}
