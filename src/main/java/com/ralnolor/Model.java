/*
 * Plain holder for one video: its title, its video id and its description.
 */
package com.ralnolor;

public class Model {
    String name;
    String id;
    String Desc;
}
