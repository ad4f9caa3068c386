/*
 * Holds one employee account record: two dozen and more text attributes, an int user type and a
 * result string. UserInfoParser fills it in one of two ways. For account replies it sets
 * attributes by reflection. For plain string replies it calls setResult. getResult reads the
 * result back. The class shows no other accessors.
 */
package com.app.model;

public class UserInfo {
	/**
	 * The only numeric field, set through setUserType. It is not filled by the parser's
	 * String-based reflection.
	 */
	private int userType;
	private String employeeId;
	private String jobNo;
	private String passwordSalt;
	private String passwordHash;
	private String passwordStatus;
	private String	 chName  ;
	private String	 empGender  ;
	private String	 buGroupName  ;
	private String	 buDivisionName  ;
	private String	 buDepartmentName  ;
	private String	 expenseCode  ;
	private String	 corporationName  ;
	/**
	 * From here on the field names keep a leading capital. UserInfoParser builds setter names as
	 * "set" plus the raw attribute name, so any setter added for these fields must match the
	 * attribute name's spelling exactly.
	 */
	private String	 HireDate  ;
	private String	 MarryStatus  ;
	private String	 InsideSeniority  ;
	private String	 JobGradeName  ;
	private String	 JobManageName  ;
	private String	 JobPositionName  ;
	private String	 JobPositionType  ;
	private String	 JobPosition1Name  ;
	private String	 JobPosition2Name  ;
	private String	 TechCommName  ;
	private String	 FactoryAreaName  ;
	private String	 MobileNumber  ;
	private String	 MobileShort  ;
	private String	 ExtensionNumber  ;
	private String	 NotesAddress  ;
	private String	 BossId  ;
	private String	 BirthDate  ;
	private String	 PersonCardCode  ;
	private String	 NationName  ;
	private String	 ProvinceName  ;
	private String	 HuKouType  ;
	private String	 HomeAddress  ;
	private String	 AcademicName  ;
	private String	 DegreeName  ;
	private String	 GraduationSchool  ;
	private String	 SpecialtyName  ;
	private String	 GraduationDate  ;
	private String	 EmpType  ;
	private String	 EmpRemark  ;
	private String	 IsActive  ;
	private String	 IsNewAdd  ;
	private String	 TransportDate  ;
	private String	 CreateBy  ;
	private String	 CreateDate  ;
	private String	 ModifyBy  ;
	private String	 ModifyDate  ;
	private String	 IsDelete  ;
	private String	 DeleteBy  ;
	private String	 DeleteDate  ;
	private String	 IsQuit  ;
	private String	 QuitDate  ;
	private String	 QuitType  ;
	private String	 QuitReasonType  ;
	private String	 QuitReasonRemark  ;

	/**
	 * For Login, ModifyPassword, ResetPassword and Register replies this carries the text of the
	 * last string element. It stays null when no such element appears.
	 */
	private String result;

	public String getResult() {
		return result;
	}

	public void setUserType(int userType){
		this.userType = userType;
	}
	/**
	 * The parser calls this directly for string replies. It is also the one String setter that
	 * reflection can reach by the attribute name "Result".
	 */
	public void setResult(String result) {
		this.result = result;
	}
	@Override
	public String toString() {
		// Dumps every field into one line with result first. Unset fields print as "null" through
		// string concatenation. The output includes the password salt and hash values.
		return "UserInfo [result=" + result + ", userType=" + userType
				+ ", employeeId=" + employeeId + ", jobNo=" + jobNo
				+ ", passwordSalt=" + passwordSalt + ", passwordHash="
				+ passwordHash + ", passwordStatus=" + passwordStatus
				+ ", chName=" + chName + ", empGender=" + empGender
				+ ", buGroupName=" + buGroupName + ", buDivisionName="
				+ buDivisionName + ", buDepartmentName=" + buDepartmentName
				+ ", expenseCode=" + expenseCode + ", corporationName="
				+ corporationName + ", HireDate=" + HireDate
				+ ", MarryStatus=" + MarryStatus + ", InsideSeniority="
				+ InsideSeniority + ", JobGradeName=" + JobGradeName
				+ ", JobManageName=" + JobManageName + ", JobPositionName="
				+ JobPositionName + ", JobPositionType=" + JobPositionType
				+ ", JobPosition1Name=" + JobPosition1Name
				+ ", JobPosition2Name=" + JobPosition2Name
				+ ", TechCommName=" + TechCommName + ", FactoryAreaName="
				+ FactoryAreaName + ", MobileNumber=" + MobileNumber
				+ ", MobileShort=" + MobileShort + ", ExtensionNumber="
				+ ExtensionNumber + ", NotesAddress=" + NotesAddress
				+ ", BossId=" + BossId + ", BirthDate=" + BirthDate
				+ ", PersonCardCode=" + PersonCardCode + ", NationName="
				+ NationName + ", ProvinceName=" + ProvinceName
				+ ", HuKouType=" + HuKouType + ", HomeAddress="
				+ HomeAddress + ", AcademicName=" + AcademicName
				+ ", DegreeName=" + DegreeName + ", GraduationSchool="
				+ GraduationSchool + ", SpecialtyName=" + SpecialtyName
				+ ", GraduationDate_x003B_=" + GraduationDate + ", EmpType="
				+ EmpType + ", EmpRemark=" + EmpRemark + ", IsActive="
				+ IsActive + ", IsNewAdd=" + IsNewAdd + ", TransportDate="
				+ TransportDate + ", CreateBy=" + CreateBy + ", CreateDate="
				+ CreateDate + ", ModifyBy=" + ModifyBy + ", ModifyDate="
				+ ModifyDate + ", IsDelete=" + IsDelete + ", DeleteBy="
				+ DeleteBy + ", DeleteDate=" + DeleteDate + ", IsQuit="
				+ IsQuit + ", QuitDate=" + QuitDate + ", QuitType="
				+ QuitType + ", QuitReasonType=" + QuitReasonType
				+ ", QuitReasonRemark=" + QuitReasonRemark + "]";
	}
}
