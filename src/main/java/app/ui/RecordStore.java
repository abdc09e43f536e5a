/*
 * Gets and sets a single Descriptor2 record held by the implementer.
 */
package app.ui;

public interface RecordStore
{
    Descriptor2 getRecord();

    void setRecord(Descriptor2 value);
}
