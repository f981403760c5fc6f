/*
 * Holds one employee record as a serializable bean whose id is the Long employeeId. DAOs and
 * facades pass it whole, reading and replacing fields through plain getters and setters that do no
 * checks of their own.
 */
package gz.ceilan.cyberhotel.model.employee.to;

import gz.ceilan.cyberhotel.model.identifiable.Identifiable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * An employee of the hotel.
 */
public class EmployeeTo implements Identifiable{

	/**
	 * Explicit serialization version. Keep it while the fields stay compatible, since a different
	 * value makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -231251665698707104L;
	
	private Long employeeId;
	private String nif;
	private String name;
	private String firstSurname;
	private String secondSurname;
	private Calendar bornDate;
	private String sex;
	private String maritalStatus;
	/**
	 * Address is a Long, unlike the String street and dwellingPlace beside it; nothing in this
	 * class relates the three.
	 */
	private Long address;
	private String street;
	private String dwellingPlace;
	private String phone1;
	private String phone2;
	private String job;
	private Calendar hireDate;
	/**
	 * BigDecimal keeps salary amounts exact; any scale or rounding is left to callers.
	 */
	private BigDecimal salary;
	private String observations;
	
	public EmployeeTo(){
		
	}
	
	/**
	 * Stores every argument as given, with no null checks or validation. The Calendar and
	 * BigDecimal references are kept, not copied, so a caller that later changes a passed Calendar
	 * changes this employee's dates too, unlike DayTo, which clones its Calendar.
	 */
	public EmployeeTo(Long employeeId,
					  String nif,
					  String name,
					  String firstSurname,
					  String secondSurname,
					  Calendar bornDate,
					  String sex,
					  String maritalStatus,
					  Long address,
					  String street,
					  String dwellingPlace,
					  String phone1,
					  String phone2,
					  String job,
					  Calendar hireDate,
					  BigDecimal salary,
					  String observations){
		
		this.employeeId = employeeId;
		this.nif = nif;
		this.name = name;
		this.firstSurname = firstSurname;
		this.secondSurname = secondSurname;
		this.bornDate = bornDate;
		this.sex = sex;
		this.maritalStatus = maritalStatus;
		this.address = address;
		this.street = street;
		this.dwellingPlace = dwellingPlace;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.job = job;
		this.hireDate = hireDate;
		this.salary = salary;
		this.observations = observations;
	}

	/**
	 * Returns employeeId as the Identifiable id, so an instance built with the no-argument
	 * constructor reports a null id until one is set.
	 */
	public Serializable getId() {
		return employeeId;
	}
	
	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstSurname() {
		return firstSurname;
	}

	public void setFirstSurname(String firstSurname) {
		this.firstSurname = firstSurname;
	}

	public String getSecondSurname() {
		return secondSurname;
	}

	public void setSecondSurname(String secondSurname) {
		this.secondSurname = secondSurname;
	}

	public Calendar getBornDate() {
		return bornDate;
	}

	/**
	 * Keeps the caller's Calendar instance itself; mutating it afterwards alters the stored birth
	 * date.
	 */
	public void setBornDate(Calendar bornDate) {
		this.bornDate = bornDate;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public Long getAddress() {
		return address;
	}

	public void setAddress(Long address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDwellingPlace() {
		return dwellingPlace;
	}

	public void setDwellingPlace(String dwellingPlace) {
		this.dwellingPlace = dwellingPlace;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public Calendar getHireDate() {
		return hireDate;
	}

	/**
	 * Like the birth date, the hire date is the caller's own Calendar object, shared rather than
	 * copied.
	 */
	public void setHireDate(Calendar hireDate) {
		this.hireDate = hireDate;
	}

	public BigDecimal getSalary() {
		return salary;
	}

	public void setSalary(BigDecimal salary) {
		this.salary = salary;
	}

	public String getObservations() {
		return observations;
	}

	public void setObservations(String observations) {
		this.observations = observations;
	}

}
