/*
 * Marker interface for model types, with no members.
 */
package icl.com.xmmg.mvp.base;

public interface IModel {
}
