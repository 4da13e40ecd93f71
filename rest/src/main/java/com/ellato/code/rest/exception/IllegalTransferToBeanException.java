/*
 * Exception for failures while turning a QueryResultObject into a VO; it keeps no state and each
 * constructor only forwards message and cause to RestInternalBaseException.
 */
package com.ellato.code.rest.exception;

/**
 * 通过QueryResultObject 转换到VO 对象时异常，包括类型转换异常，Rid 异常等
 *
 */
public class IllegalTransferToBeanException extends RestInternalBaseException {

	private static final long serialVersionUID = 5179928022599024507L;

	public IllegalTransferToBeanException() {
    }

    public IllegalTransferToBeanException(String msg, Throwable cause) {
	super(msg, cause);
    }

    public IllegalTransferToBeanException(String msg) {
	super(msg);
    }

    public IllegalTransferToBeanException(Throwable cause) {
	super(cause);
    }
}
