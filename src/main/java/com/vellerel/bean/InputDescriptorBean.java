package com.vellerel.bean;

/**
 * One input descriptor reported by the core: which port, device type, index and id it belongs to,
 * and the label the core gives it.
 */
public class InputDescriptorBean {
    /**
     * All fields are final and set once by the constructor, so a descriptor never changes after
     * the core reports it.
     */
    private final int port;
    private final int device;
    private final int index;
    private final int id;
    /**
     * Kept exactly as the core gives it.
     */
    private final String description;

    public InputDescriptorBean(int port, int device, int index, int id, String description) {
        this.port = port;
        this.device = device;
        this.index = index;
        this.id = id;
        this.description = description;
    }

    public int getPort() {
        return port;
    }

    public int getDevice() {
        return device;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
