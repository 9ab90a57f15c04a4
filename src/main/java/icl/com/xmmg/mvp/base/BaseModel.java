package icl.com.xmmg.mvp.base;

/**
 * 基类Model
 * 所有Model都需要继承该接口
 */

public interface BaseModel {

}
