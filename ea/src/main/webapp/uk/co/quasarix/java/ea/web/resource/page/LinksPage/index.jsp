<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Links</title></head>
<body>
<h1>Links</h1>
<ul>
    <li><a href="${pageContext.request.contextPath}/">Home</a></li>
    <li><a href="${pageContext.request.contextPath}/glossary">Glossary</a></li>
    <li><a href="${pageContext.request.contextPath}/help">Help</a></li>
    <li><a href="${pageContext.request.contextPath}/contact">Contact</a></li>
</ul>
</body>
</html>
