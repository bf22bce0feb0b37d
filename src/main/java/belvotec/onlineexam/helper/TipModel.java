/*
 * An empty type that declares no fields, constructors or methods.
 */
package belvotec.onlineexam.helper;

public class TipModel {
}
