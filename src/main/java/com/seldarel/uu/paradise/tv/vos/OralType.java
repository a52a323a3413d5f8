/*
 * Holds an integer id, a name and two integer image ids. Either constructor sets them, and plain
 * getters and setters read or replace each one.
 */
package com.seldarel.uu.paradise.tv.vos;

public class OralType {
	
	private int imageTopID;

    public int getImageTopID() {
		return imageTopID;
	}
    
    public void setImageTopID(int imageTopID) {
		this.imageTopID = imageTopID;
	}

	private int imageID;
	
	public int getImageID() {
		return imageID;
	}

	public void setImageID(int imageID) {
		this.imageID = imageID;
	}

	private int c2_id;

    private String c2_name;

    public int getC2_id() {
        return c2_id;
    }

    public void setC2_id(int c2_id) {
        this.c2_id = c2_id;
    }

    public String getC2_name() {
        return c2_name;
    }

    public void setC2_name(String c2_name) {
        this.c2_name = c2_name;
    }
    
    
    /**
     * Leaves imageTopID at its default of 0.
     */
    public OralType(int c2_id, String c2_name, int imageID) {
		super();
		this.c2_id = c2_id;
		this.c2_name = c2_name;
		this.imageID = imageID;
	}
    
    /**
     * Sets the same fields as the three-argument constructor, and also sets imageTopID from
     * imagetopid.
     */
    public OralType(int c2_id, String c2_name, int imageID, int imagetopid) {
        super();
        this.c2_id = c2_id;
        this.c2_name = c2_name;
        this.imageID = imageID;
        this.imageTopID = imagetopid;
    }
    
    

}
